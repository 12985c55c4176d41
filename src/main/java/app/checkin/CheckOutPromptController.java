/*
 * Turns the check-out reminder on or off by keeping three pieces of state in step: a stored
 * request timestamp, a scheduled alarm and a shown notification. Enabling takes effect only while
 * the check-in repository holds a current check-in, and it records when the reminder was asked for
 * before scheduling the alarm. Disabling clears all three whatever the check-in state.
 */
package app.checkin;

import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.CheckOutPromptPreferences;
import java.util.Calendar;
import java.util.Objects;
import android.content.SharedPreferences;
import app.checkin.alarm.CheckOutPromptAlarmScheduler;
import app.notifications.NotificationManagerWrapper;
import kotlin.jvm.internal.Intrinsics;
import security.EncryptedPreferencesService;

public final class CheckOutPromptController {
    public final CheckOutPromptPreferences checkOutPromptPreferences;

    public final CheckOutPromptAlarmScheduler alarmScheduler;

    public final CheckInRepository checkInRepository;

    public final NotificationManagerWrapper notificationManager;

    public CheckOutPromptController(CheckOutPromptPreferences checkOutPromptNotificationRepository,
                                    CheckOutPromptAlarmScheduler checkOutPromptAlarmScheduler,
                                    CheckInRepository checkInRepository,
                                    NotificationManagerWrapper checkOutPromptNotificationManager) {
        // Each check throws, naming the parameter, if a null is passed, so the final fields below
        // never hold null.
        Intrinsics.checkNotNullParameter(checkOutPromptNotificationRepository, "checkOutPromptNotificationRepository");
        Intrinsics.checkNotNullParameter(checkOutPromptAlarmScheduler, "checkOutPromptAlarmScheduler");
        Intrinsics.checkNotNullParameter(checkInRepository, "checkInRepository");
        Intrinsics.checkNotNullParameter(checkOutPromptNotificationManager, "checkOutPromptNotificationManager");
        this.checkOutPromptPreferences = checkOutPromptNotificationRepository;
        this.alarmScheduler = checkOutPromptAlarmScheduler;
        this.checkInRepository = checkInRepository;
        this.notificationManager = checkOutPromptNotificationManager;
    }

    public final void setCheckOutPromptEnabled(boolean enabled) {
        // If the reminder is enabled while no check-in is held, neither branch runs and nothing
        // changes, so any earlier timestamp or alarm stays in place.
        if (!enabled) {
            this.checkOutPromptPreferences.encryptedPreferences.remove("KEY_CHECK_OUT_PROMPT_REMINDER_REQUESTED");
            this.alarmScheduler.cancel();
            this.notificationManager.cancel();
        } else if (this.checkInRepository.checkIn.getValue() != null) {
            // Only remember the request and schedule the prompt while checked in.
            EncryptedPreferencesService encryptedPreferences = this.checkOutPromptPreferences.encryptedPreferences;
            // The stored value is the current wall-clock time in epoch milliseconds, so enabling
            // twice overwrites the first request time with the later one.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            Objects.requireNonNull(encryptedPreferences);
            SharedPreferences.Editor edit = encryptedPreferences.sharedPreferences.edit();
            edit.putLong("KEY_CHECK_OUT_PROMPT_REMINDER_REQUESTED", timeInMillis);
            // apply() writes asynchronously, so the alarm is scheduled without waiting for the
            // preference to reach disk.
            edit.apply();
            this.alarmScheduler.schedule();
        }

    }
}
