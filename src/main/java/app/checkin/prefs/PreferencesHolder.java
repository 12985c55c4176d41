/*
 * Wraps a single SharedPreferences instance and exposes it as a public final field. The companion
 * carries no state.
 */
package app.checkin.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreferencesHolder {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final SharedPreferences sharedPreferences;

    public PreferencesHolder(SharedPreferences sharedPreferences) {
        // A null preferences object fails here at construction instead of at first use.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
