/*
 * Persists the current check-in as four separate encrypted preference strings and republishes it
 * through a StateFlow. The constructor seeds the flow from storage. Each save or clear changes
 * storage first and then re-reads it with loadCheckIn, so observers of checkIn see what storage
 * now holds rather than the call's arguments. A stored check-in counts only when all four strings
 * are present and the timestamp yields a Calendar; otherwise the state is null.
 */
package app.checkin.prefs;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Calendar;

import app.checkin.util.DateTimeUtils;

import kotlin.jvm.internal.Intrinsics;

import security.EncryptedPreferencesService;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckInRepository {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String KEY_CHECKED_OUT_BANNER = "KEY_CHECKED_OUT_BANNER";
    private static final String KEY_CLOCK_IN_ID = "KEY_CLOCK_IN_ID";
    private static final String KEY_TIMESTAMP = "KEY_TIMESTAMP";
    private static final String KEY_VENUE_ID = "KEY_VENUE_ID";
    private static final String KEY_VENUE_NAME = "KEY_VENUE_NAME";
    /**
     * Read-only view of state handed to observers, so only this class can change the published
     * value.
     */
    public final StateFlow<CheckIn> checkIn;
    public final EncryptedPreferencesService encryptedPreferences;
    public final MutableStateFlow<CheckIn> state;

    public CheckInRepository(EncryptedPreferencesService encryptedPreferencesService) {
        Intrinsics.checkNotNullParameter(encryptedPreferencesService, "encryptedPreferencesService");
        this.encryptedPreferences = encryptedPreferencesService;
        // Seeding from storage makes a check-in saved in an earlier run visible as soon as the
        // repository is built.
        MutableStateFlow<CheckIn> mutableState = StateFlowKt.MutableStateFlow(loadCheckIn());
        this.state = mutableState;
        this.checkIn = FlowKt.asStateFlow(mutableState);
    }

    public final CheckIn loadCheckIn() {
        Calendar calendar;
        String venueId = this.encryptedPreferences.getString(KEY_VENUE_ID);
        String venueName = this.encryptedPreferences.getString(KEY_VENUE_NAME);
        String timestamp = this.encryptedPreferences.getString(KEY_TIMESTAMP);
        if (timestamp == null) {
            calendar = null;
        } else {
            calendar = DateTimeUtils.parseCalendar(timestamp);
        }
        String clockInId = this.encryptedPreferences.getString(KEY_CLOCK_IN_ID);
        // A partial record counts as no check-in at all. Examples are a venue id without a
        // clock-in id, or a timestamp whose parse gives null.
        if (venueId == null || venueName == null || calendar == null || clockInId == null) {
            return null;
        }
        return new CheckIn(venueId, venueName, calendar, clockInId);
    }

    public final void saveCheckIn(String venueId, String venueName, String timeStamp, String clockInId) {
        Intrinsics.checkNotNullParameter(venueId, "venueId");
        Intrinsics.checkNotNullParameter(venueName, "venueName");
        Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
        Intrinsics.checkNotNullParameter(clockInId, "clockInId");
        this.encryptedPreferences.putString(KEY_VENUE_ID, venueId);
        this.encryptedPreferences.putString(KEY_VENUE_NAME, venueName);
        this.encryptedPreferences.putString(KEY_TIMESTAMP, timeStamp);
        this.encryptedPreferences.putString(KEY_CLOCK_IN_ID, clockInId);
        // Re-reading instead of building a CheckIn from the arguments keeps the flow equal to what
        // a later loadCheckIn would return.
        this.state.setValue(loadCheckIn());
    }

    public final void clearCheckIn() {
        // The venue name has to be read before the removals below. It is copied under the banner
        // key so it outlives the clear.
        CheckIn current = loadCheckIn();
        String venueName = current == null ? null : current.venueName;
        if (venueName != null) {
            this.encryptedPreferences.putString(KEY_CHECKED_OUT_BANNER, venueName);
        }
        this.encryptedPreferences.remove(KEY_VENUE_ID);
        this.encryptedPreferences.remove(KEY_VENUE_NAME);
        this.encryptedPreferences.remove(KEY_TIMESTAMP);
        this.encryptedPreferences.remove(KEY_CLOCK_IN_ID);
        this.state.setValue(loadCheckIn());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
