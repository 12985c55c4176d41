package app.checkin;

import api.ApiService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.UserDetailsRepository;
import k6.a_2;
import time.TimeProvider;

/**
 * Builds a new CheckOutCommand on every get() call. The argument order must match
 * CheckOutCommand's constructor: ApiService, UserDetailsRepository, CheckInRepository,
 * TimeProvider, RequestQueueEnqueuer, SyncCommand, CheckOutPromptController.
 */
public final class CheckOutViewModelProvider implements a_2 {
    public final a_2<ApiService> stateProvider;

    public final a_2<UserDetailsRepository> repositoryProvider;

    public final a_2<CheckInRepository> checkInProvider;

    public final a_2<TimeProvider> reminderProvider;

    public final a_2<RequestQueueEnqueuer> enqueuerProvider;

    public final a_2<SyncCommand> syncProvider;

    public final a_2<CheckOutPromptController> controllerProvider;

    public CheckOutViewModelProvider(a_2<ApiService> stateProvider,
                                     a_2<UserDetailsRepository> repositoryProvider, a_2<CheckInRepository> checkInProvider,
                                     a_2<TimeProvider> reminderProvider,
                                     a_2<RequestQueueEnqueuer> enqueuerProvider, a_2<SyncCommand> syncProvider,
                                     a_2<CheckOutPromptController> controllerProvider) {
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
