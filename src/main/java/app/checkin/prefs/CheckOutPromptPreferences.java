/*
 * Stores two check-out prompt settings: whether reminders are on, and which ReminderDelay to use.
 * It reads and edits the SharedPreferences held inside EncryptedPreferencesService directly, not
 * through its string accessors. With nothing stored, reminders default to enabled and the delay to
 * the constant whose delayCount is 2. The delay is saved as its integer delayCount and mapped back
 * to an enum constant on read.
 */
package app.checkin.prefs;

import android.content.SharedPreferences;

import java.util.NoSuchElementException;
import java.util.Objects;

import scot.nhs.data.local.repositories.ReminderDelay;

import kotlin.jvm.internal.Intrinsics;

import security.EncryptedPreferencesService;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckOutPromptPreferences {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String KEY_CHECK_OUT_PROMPT_DELAY = "KEY_CHECK_OUT_PROMPT_DELAY";
    private static final String KEY_CHECK_OUT_PROMPT_REMINDERS_ENABLED = "KEY_CHECK_OUT_PROMPT_REMINDERS_ENABLED";
    public final EncryptedPreferencesService encryptedPreferences;

    public CheckOutPromptPreferences(EncryptedPreferencesService encryptedPreferencesService) {
        Intrinsics.checkNotNullParameter(encryptedPreferencesService, "encryptedPreferencesService");
        this.encryptedPreferences = encryptedPreferencesService;
    }

    public final boolean isCheckOutPromptRemindersEnabled() {
        EncryptedPreferencesService encryptedPreferencesService = this.encryptedPreferences;
        Objects.requireNonNull(encryptedPreferencesService);
        Intrinsics.checkNotNullParameter(KEY_CHECK_OUT_PROMPT_REMINDERS_ENABLED, "key");
        // Returns true until a value has been written, so reminders start out enabled.
        return encryptedPreferencesService.sharedPreferences.getBoolean(KEY_CHECK_OUT_PROMPT_REMINDERS_ENABLED, true);
    }

    public final void setCheckOutPromptRemindersEnabled(boolean enabled) {
        EncryptedPreferencesService encryptedPreferencesService = this.encryptedPreferences;
        Objects.requireNonNull(encryptedPreferencesService);
        Intrinsics.checkNotNullParameter(KEY_CHECK_OUT_PROMPT_REMINDERS_ENABLED, "key");
        SharedPreferences.Editor editor = encryptedPreferencesService.sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean(KEY_CHECK_OUT_PROMPT_REMINDERS_ENABLED, enabled);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following read in this process therefore already sees the new value.
        editor.apply();
    }

    public final ReminderDelay getCheckOutPromptDelay() {
        ReminderDelay.Companion companion = ReminderDelay.Companion;
        EncryptedPreferencesService encryptedPreferencesService = this.encryptedPreferences;
        Objects.requireNonNull(encryptedPreferencesService);
        Intrinsics.checkNotNullParameter(KEY_CHECK_OUT_PROMPT_DELAY, "key");
        // Falls back to 2 when unset, which then selects the constant whose delayCount is 2.
        int delayCount = encryptedPreferencesService.sharedPreferences.getInt(KEY_CHECK_OUT_PROMPT_DELAY, 2);
        Objects.requireNonNull(companion);
        // Linear search over every constant in declaration order. The first one whose delayCount
        // equals the stored number is returned.
        for (ReminderDelay reminderDelay : ReminderDelay.values()) {
            if (reminderDelay.delayCount == delayCount) {
                return reminderDelay;
            }
        }
        // Reached when the stored integer, including the default 2, matches no ReminderDelay. The
        // caller then gets NoSuchElementException rather than a fallback value.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final void setCheckOutPromptDelay(ReminderDelay reminderDelay) {
        EncryptedPreferencesService encryptedPreferencesService = this.encryptedPreferences;
        // Only the integer delayCount is persisted, so reading it back relies on each count
        // mapping to the intended constant. A null argument fails here with a
        // NullPointerException.
        int delayCount = reminderDelay.delayCount;
        Objects.requireNonNull(encryptedPreferencesService);
        SharedPreferences.Editor editor = encryptedPreferencesService.sharedPreferences.edit();
        editor.putInt(KEY_CHECK_OUT_PROMPT_DELAY, delayCount);
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
