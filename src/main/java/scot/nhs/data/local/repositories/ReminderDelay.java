/*
 * Lists the choices for a reminder setting, each pairing a string resource for its label with a
 * count: 1, 2 or 3, and 0 for NONE.
 */
package scot.nhs.data.local.repositories;

import scot.nhs.nss.checkin.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ReminderDelay {
    ONE(R.string.manage_notifications_reminder_delay_one, 1),
    TWO(R.string.manage_notifications_reminder_delay_two, 2),
    THREE(R.string.manage_notifications_reminder_delay_three, 3),
    NONE(R.string.manage_notifications_reminder_delay_none, 0);

    public static final Companion Companion = new Companion(null);
    public final int labelRes;
    public final int delayCount;

    ReminderDelay(int labelRes, int delayCount) {
        this.labelRes = labelRes;
        this.delayCount = delayCount;
    }

    /**
     * Holds no members; only the static Companion field creates it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
