/*
 * Builds one of two unrelated objects from the same four suppliers, chosen by the switchId fixed
 * at construction: 0 gives a CheckOutPromptController and any other value gives a SyncCommand. The
 * suppliers are stored untyped, so the same class can be wired with prompt dependencies for one id
 * and with sync dependencies for another.
 */
package app.checkin;

import app.checkin.network.NssService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.CheckOutPromptPreferences;
import app.checkin.prefs.RequestQueue;
import app.checkin.prefs.UserDetailsRepository;
import javax.inject.Provider;
import app.checkin.alarm.CheckOutPromptAlarmScheduler;
import app.notifications.NotificationManagerWrapper;
import app.checkin.time.TimeProvider;

public final class CheckOutSwitchingProvider implements Provider {
    public final int switchId;

    public final Provider<CheckOutPromptPreferences> firstProvider;

    public final Provider<CheckOutPromptAlarmScheduler> secondProvider;

    public final Provider<CheckInRepository> thirdProvider;

    public final Provider<NotificationManagerWrapper> fourthProvider;

    /**
     * The raw Provider parameters are assigned to the typed fields without any check, and both
     * paths store the same four values. A supplier of the wrong type is therefore only noticed
     * when get() runs.
     */
    public CheckOutSwitchingProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
                                     Provider fourthProvider, int switchId) {
        this.switchId = switchId;
        if (switchId != 1) {
            this.firstProvider = firstProvider;
            this.secondProvider = secondProvider;
            this.thirdProvider = thirdProvider;
            this.fourthProvider = fourthProvider;
            return;
        }
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    // The switch id picks which type the shared providers build.
    @Override
    public Object get() {
        // Only 0 builds a CheckOutPromptController. Every other id casts the same suppliers to
        // NssService, RequestQueue, TimeProvider and UserDetailsRepository, in that order. A
        // supplier of another type fails with ClassCastException when get() runs.
        switch (this.switchId) {
            // Because of generic erasure, the values read from the typed fields are cast at this
            // call. The controller's constructor then rejects any null with its own parameter
            // checks.
            case 0:
                return new CheckOutPromptController(this.firstProvider.get(), this.secondProvider.get(),
                        this.thirdProvider.get(), this.fourthProvider.get());

            default:
                return new SyncCommand((NssService) (Object) this.firstProvider.get(),
                        (RequestQueue) (Object) this.secondProvider.get(),
                        (TimeProvider) (Object) this.thirdProvider.get(),
                        (UserDetailsRepository) (Object) this.fourthProvider.get());

        }
    }
}
