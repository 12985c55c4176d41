/*
 * Immutable record of one check-in: venue id, venue name, the check-in time as a Calendar, and a
 * clock-in id. Equality compares all four fields, and each comparison is null-safe.
 */
package app.checkin.prefs;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CheckIn {
    public final String clockInId;
    public final Calendar time;
    public final String venueId;
    public final String venueName;

    public CheckIn(String venueId, String venueName, Calendar time, String clockInId) {
        this.venueId = venueId;
        this.venueName = venueName;
        this.time = time;
        this.clockInId = clockInId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckIn)) {
            return false;
        }
        CheckIn checkIn = (CheckIn) other;
        if (!Intrinsics.areEqual(this.venueId, checkIn.venueId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.venueName, checkIn.venueName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, checkIn.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clockInId, checkIn.clockInId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes as ((venueId*31 + venueName)*31 + time)*31 + clockInId.
        // For hashes 1, 2, 3 and 4 the steps give 33, then 1026, then 31810. Any field added to
        // equals has to be added here as well.
        return this.clockInId.hashCode() + ((this.time.hashCode() + ((this.venueId.hashCode() * 31) + this.venueName.hashCode()) * 31) * 31);
    }

    @Override
    public String toString() {
        return "CheckIn(venueId=" + this.venueId + ", venueName=" + this.venueName + ", time=" + this.time + ", clockInId=" + this.clockInId + ")";
    }
}
