package app.checkin;

import app.checkin.network.NssService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.UserDetailsRepository;
import javax.inject.Provider;
import app.checkin.time.TimeProvider;

/**
 * Builds a new CheckOutCommand on every get() call. The argument order must match
 * CheckOutCommand's constructor: ApiService, UserDetailsRepository, CheckInRepository,
 * TimeProvider, RequestQueueEnqueuer, SyncCommand, CheckOutPromptController.
 */
public final class CheckOutViewModelProvider implements Provider {
    public final Provider<NssService> stateProvider;

    public final Provider<UserDetailsRepository> repositoryProvider;

    public final Provider<CheckInRepository> checkInProvider;

    public final Provider<TimeProvider> reminderProvider;

    public final Provider<RequestQueueEnqueuer> enqueuerProvider;

    public final Provider<SyncCommand> syncProvider;

    public final Provider<CheckOutPromptController> controllerProvider;

    public CheckOutViewModelProvider(Provider<NssService> stateProvider,
                                     Provider<UserDetailsRepository> repositoryProvider, Provider<CheckInRepository> checkInProvider,
                                     Provider<TimeProvider> reminderProvider,
                                     Provider<RequestQueueEnqueuer> enqueuerProvider, Provider<SyncCommand> syncProvider,
                                     Provider<CheckOutPromptController> controllerProvider) {
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
        this.checkInProvider = checkInProvider;
        this.reminderProvider = reminderProvider;
        this.enqueuerProvider = enqueuerProvider;
        this.syncProvider = syncProvider;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public Object get() {
        // Suppliers are asked again on every call; nothing is cached here.
        return new CheckOutCommand(this.stateProvider.get(), this.repositoryProvider.get(), this.checkInProvider.get(),
                this.reminderProvider.get(), this.enqueuerProvider.get(), this.syncProvider.get(),
                this.controllerProvider.get());
    }
}
