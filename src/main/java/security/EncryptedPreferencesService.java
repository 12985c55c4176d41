/*
 * Wraps whatever SharedPreferences it is given. Every write opens an editor, makes one change and
 * calls apply, so the new value is readable at once and reaches disk in the background.
 */
package security;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's encrypted key-value store: wraps the EncryptedSharedPreferences that
 * SecurePreferencesProvider id 0 builds.
 */
public final class EncryptedPreferencesService {
    public final SharedPreferences sharedPreferences;

    public EncryptedPreferencesService(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null when the key was never written or has been removed.
        return this.sharedPreferences.getString(key, null);
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value throws here; to delete a key, call remove instead.
        Intrinsics.checkNotNullParameter(value, "value");
        this.sharedPreferences.edit().putString(key, value).apply();
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.sharedPreferences.edit().remove(key).apply();
    }

    // Stores the current wall-clock time under the key, as CheckOutPromptController does when the
    // prompt is requested.
    public final void markRequested(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The time is stored as a long of milliseconds since the epoch, so it must be read back as
        // a long, not through getString.
        this.sharedPreferences.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
