/*
 * Loads the five user-detail strings from encrypted preferences into a UserDetails and publishes
 * it through a StateFlow that the constructor seeds from storage. Writes go to storage first, and
 * the flow is then refreshed by re-reading every field, so it mirrors storage rather than the
 * argument. In this class only the address can be written.
 */
package app.checkin.prefs;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

import security.EncryptedPreferencesService;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserDetailsRepository {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String KEY_ADDRESS = "KEY_ADDRESS";
    private static final String KEY_EMAIL = "KEY_EMAIL";
    private static final String KEY_FIRST_NAME = "KEY_FIRST_NAME";
    private static final String KEY_LAST_NAME = "KEY_LAST_NAME";
    private static final String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
    public final EncryptedPreferencesService encryptedPreferences;
    public final MutableStateFlow<UserDetails> state;
    public final StateFlow<UserDetails> userDetails;

    public UserDetailsRepository(EncryptedPreferencesService encryptedPreferencesService) {
        Intrinsics.checkNotNullParameter(encryptedPreferencesService, "encryptedPreferencesService");
        this.encryptedPreferences = encryptedPreferencesService;
        MutableStateFlow<UserDetails> mutableState = StateFlowKt.MutableStateFlow(loadUserDetails());
        this.state = mutableState;
        this.userDetails = FlowKt.asStateFlow(mutableState);
    }

    public final UserDetails loadUserDetails() {
        // Always returns an object, never null. A null from getString just leaves the matching
        // field null, for isComplete to judge.
        return new UserDetails(this.encryptedPreferences.getString(KEY_FIRST_NAME), this.encryptedPreferences.getString(KEY_LAST_NAME), this.encryptedPreferences.getString(KEY_PHONE_NUMBER), this.encryptedPreferences.getString(KEY_EMAIL), this.encryptedPreferences.getString(KEY_ADDRESS));
    }

    public final void saveAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // Leading and trailing whitespace is trimmed before storing, so " flat 2 " is saved as
        // "flat 2". An all-space input is stored as an empty string, which isComplete treats as
        // blank.
        this.encryptedPreferences.putString(KEY_ADDRESS, StringsKt.trim((CharSequence) address).toString());
        // Reloading all five fields, not only the address, keeps the published UserDetails
        // identical to a fresh loadUserDetails.
        this.state.setValue(loadUserDetails());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
