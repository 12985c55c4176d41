package app.checkin;

import app.checkin.network.NssService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.UserDetailsRepository;
import app.checkin.environment.EnvironmentRepository;
import javax.inject.Provider;
import app.checkin.alarm.CheckOutPromptAlarmScheduler;
import app.checkin.time.TimeProvider;

/**
 * Builds a new CheckInCommand on every get() call from nine suppliers. The fields' order here must
 * match CheckInCommand's constructor: ApiService, UserDetailsRepository, CheckInRepository,
 * EnvironmentRepository, TimeProvider, RequestQueueEnqueuer, CheckOutCommand, SyncCommand,
 * CheckOutPromptAlarmScheduler.
 */
public final class CheckInViewModelProvider implements Provider {
    public final Provider<NssService> checkInStateProvider;

    public final Provider<UserDetailsRepository> checkInRepositoryProvider;

    public final Provider<CheckInRepository> checkInDataProvider;

    public final Provider<EnvironmentRepository> checkOutDataProvider;

    public final Provider<TimeProvider> reminderRepositoryProvider;

    public final Provider<RequestQueueEnqueuer> enqueuerProvider;

    public final Provider<CheckOutCommand> controllerProvider;

    public final Provider<SyncCommand> syncProvider;

    public final Provider<CheckOutPromptAlarmScheduler> alarmSchedulerProvider;

    public CheckInViewModelProvider(Provider<NssService> checkInStateProvider,
                                    Provider<UserDetailsRepository> checkInRepositoryProvider, Provider<CheckInRepository> checkInDataProvider,
                                    Provider<EnvironmentRepository> checkOutDataProvider,
                                    Provider<TimeProvider> reminderRepositoryProvider,
                                    Provider<RequestQueueEnqueuer> enqueuerProvider, Provider<CheckOutCommand> controllerProvider,
                                    Provider<SyncCommand> syncProvider, Provider<CheckOutPromptAlarmScheduler> alarmSchedulerProvider) {
        this.checkInStateProvider = checkInStateProvider;
        this.checkInRepositoryProvider = checkInRepositoryProvider;
        this.checkInDataProvider = checkInDataProvider;
        this.checkOutDataProvider = checkOutDataProvider;
        this.reminderRepositoryProvider = reminderRepositoryProvider;
        this.enqueuerProvider = enqueuerProvider;
        this.controllerProvider = controllerProvider;
        this.syncProvider = syncProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
    }

    @Override
    public Object get() {
        // Each supplier is asked again on every call, so nothing built here is cached by this
        // class.
        return new CheckInCommand(this.checkInStateProvider.get(), this.checkInRepositoryProvider.get(),
                this.checkInDataProvider.get(), this.checkOutDataProvider.get(),
                this.reminderRepositoryProvider.get(), this.enqueuerProvider.get(), this.controllerProvider.get(),
                this.syncProvider.get(), this.alarmSchedulerProvider.get());
    }
}
