/*
 * Assembles a CheckInCommand from injected suppliers. The constructor only stores the Provider
 * references, and nothing is resolved until get() runs, which calls get() on each of them once for
 * every CheckInCommand it builds. Because the class implements the raw Provider type, get() is
 * declared to return Object, so callers must cast the result. Whether two CheckInCommand instances
 * share a dependency or get separate ones depends entirely on what each supplied Provider returns.
 */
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
 * match CheckInCommand's constructor: NssService, UserDetailsRepository, CheckInRepository,
 * EnvironmentRepository, TimeProvider, RequestQueueEnqueuer, CheckOutCommand, SyncCommand,
 * CheckOutPromptAlarmScheduler.
 */
public final class CheckInViewModelProvider implements Provider {
    public final Provider<NssService> nssServiceProvider;

    public final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

    public final Provider<CheckInRepository> checkInRepositoryProvider;

    public final Provider<EnvironmentRepository> environmentRepositoryProvider;

    public final Provider<TimeProvider> timeProviderProvider;

    /**
     * Supplies the object that appends offline requests to the stored queue and schedules the
     * network-bound sync work.
     */
    public final Provider<RequestQueueEnqueuer> enqueuerProvider;

    public final Provider<CheckOutCommand> checkOutCommandProvider;

    public final Provider<SyncCommand> syncProvider;

    public final Provider<CheckOutPromptAlarmScheduler> alarmSchedulerProvider;

    /**
     * Stores the suppliers without calling them or checking them for null. A null supplier only
     * fails, with a NullPointerException, once get() dereferences it.
     */
    public CheckInViewModelProvider(Provider<NssService> nssServiceProvider,
                                    Provider<UserDetailsRepository> userDetailsRepositoryProvider, Provider<CheckInRepository> checkInRepositoryProvider,
                                    Provider<EnvironmentRepository> environmentRepositoryProvider,
                                    Provider<TimeProvider> timeProviderProvider,
                                    Provider<RequestQueueEnqueuer> enqueuerProvider, Provider<CheckOutCommand> checkOutCommandProvider,
                                    Provider<SyncCommand> syncProvider, Provider<CheckOutPromptAlarmScheduler> alarmSchedulerProvider) {
        this.nssServiceProvider = nssServiceProvider;
        this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
        this.checkInRepositoryProvider = checkInRepositoryProvider;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.enqueuerProvider = enqueuerProvider;
        this.checkOutCommandProvider = checkOutCommandProvider;
        this.syncProvider = syncProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
    }

    @Override
    public Object get() {
        // Java evaluates the arguments left to right, so the suppliers are invoked in field order.
        // If one of them throws, the later ones are not called and no CheckInCommand is returned.
        return new CheckInCommand(this.nssServiceProvider.get(), this.userDetailsRepositoryProvider.get(),
                this.checkInRepositoryProvider.get(), this.environmentRepositoryProvider.get(),
                this.timeProviderProvider.get(), this.enqueuerProvider.get(), this.checkOutCommandProvider.get(),
                this.syncProvider.get(), this.alarmSchedulerProvider.get());
    }
}
