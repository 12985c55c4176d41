package app.checkin;

import api.ApiService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.UserDetailsRepository;
import environment.EnvironmentRepository;
import k6.a_2;
import notification.CheckOutPromptAlarmScheduler;
import time.TimeProvider;

/**
 * Builds a new CheckInCommand on every get() call from nine suppliers. The fields' order here must
 * match CheckInCommand's constructor: ApiService, UserDetailsRepository, CheckInRepository,
 * EnvironmentRepository, TimeProvider, RequestQueueEnqueuer, CheckOutCommand, SyncCommand,
 * CheckOutPromptAlarmScheduler.
 */
public final class CheckInViewModelProvider implements a_2 {
    public final a_2<ApiService> checkInStateProvider;

    public final a_2<UserDetailsRepository> checkInRepositoryProvider;

    public final a_2<CheckInRepository> checkInDataProvider;

    public final a_2<EnvironmentRepository> checkOutDataProvider;

    public final a_2<TimeProvider> reminderRepositoryProvider;

    public final a_2<RequestQueueEnqueuer> enqueuerProvider;

    public final a_2<CheckOutCommand> controllerProvider;

    public final a_2<SyncCommand> syncProvider;

    public final a_2<CheckOutPromptAlarmScheduler> alarmSchedulerProvider;

    public CheckInViewModelProvider(a_2<ApiService> checkInStateProvider,
                                    a_2<UserDetailsRepository> checkInRepositoryProvider, a_2<CheckInRepository> checkInDataProvider,
                                    a_2<EnvironmentRepository> checkOutDataProvider,
                                    a_2<TimeProvider> reminderRepositoryProvider,
                                    a_2<RequestQueueEnqueuer> enqueuerProvider, a_2<CheckOutCommand> controllerProvider,
                                    a_2<SyncCommand> syncProvider, a_2<CheckOutPromptAlarmScheduler> alarmSchedulerProvider) {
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
