/*
 * Assembles a CheckOutCommand lazily. The constructor stores seven Provider references without
 * resolving them, and each get() call asks every supplier once, in declaration order, for the
 * arguments of a new command. The raw Provider interface makes get() return Object, so callers
 * cast the result.
 */
package app.checkin;

import app.checkin.network.NssService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.UserDetailsRepository;
import javax.inject.Provider;
import app.checkin.time.TimeProvider;

/**
 * Builds a new CheckOutCommand on every get() call. The argument order must match
 * CheckOutCommand's constructor: NssService, UserDetailsRepository, CheckInRepository,
 * TimeProvider, RequestQueueEnqueuer, SyncCommand, CheckOutPromptController.
 */
public final class CheckOutViewModelProvider implements Provider {
    public final Provider<NssService> nssServiceProvider;

    public final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

    public final Provider<CheckInRepository> checkInRepositoryProvider;

    public final Provider<TimeProvider> timeProviderProvider;

    public final Provider<RequestQueueEnqueuer> enqueuerProvider;

    /**
     * A CheckOutSwitchingProvider built with any switchId other than 0 yields this type, from
     * NssService, RequestQueue, TimeProvider and UserDetailsRepository suppliers.
     */
    public final Provider<SyncCommand> syncProvider;

    /**
     * A CheckOutSwitchingProvider with switchId 0 yields this type, so the command receives the
     * object that enables and disables the check-out reminder.
     */
    public final Provider<CheckOutPromptController> checkOutPromptControllerProvider;

    public CheckOutViewModelProvider(Provider<NssService> nssServiceProvider,
                                     Provider<UserDetailsRepository> userDetailsRepositoryProvider, Provider<CheckInRepository> checkInRepositoryProvider,
                                     Provider<TimeProvider> timeProviderProvider,
                                     Provider<RequestQueueEnqueuer> enqueuerProvider, Provider<SyncCommand> syncProvider,
                                     Provider<CheckOutPromptController> checkOutPromptControllerProvider) {
        this.nssServiceProvider = nssServiceProvider;
        this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
        this.checkInRepositoryProvider = checkInRepositoryProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.enqueuerProvider = enqueuerProvider;
        this.syncProvider = syncProvider;
        this.checkOutPromptControllerProvider = checkOutPromptControllerProvider;
    }

    @Override
    public Object get() {
        // If any supplier throws, the later suppliers are not called and no command is produced. A
        // null supplier fails here rather than at construction.
        return new CheckOutCommand(this.nssServiceProvider.get(), this.userDetailsRepositoryProvider.get(), this.checkInRepositoryProvider.get(),
                this.timeProviderProvider.get(), this.enqueuerProvider.get(), this.syncProvider.get(),
                this.checkOutPromptControllerProvider.get());
    }
}
