/*
 * Supplies one of two preference stores chosen by id. Id 0 yields encrypted shared preferences
 * backed by an AES-256-GCM master key in the Android key store, and any other id yields a plain
 * private shared preferences file. The encrypted path first checks the master key spec, creates
 * the key when its alias is absent, then opens the file with AES-256-SIV for keys and AES-256-GCM
 * for values. Any failure, checked or not, leaves get() unwrapped through rethrow.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import javax.inject.Provider;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import kotlin.jvm.internal.Intrinsics;

public final class SecurePreferencesProvider implements Provider {
    public final int id;
    public final Provider<Context> contextProvider;
    public final AppModule module;

    /**
     * The context provider is stored the same way for every id; only id picks the store in get().
     */
    public SecurePreferencesProvider(AppModule appModule, Provider provider, int id) {
        this.id = id;
        if (id != 1) {
            this.module = appModule;
            this.contextProvider = provider;
        } else {
            this.module = appModule;
            this.contextProvider = provider;
        }
    }

    @Override
    public Object get() {
        try {
            switch (this.id) {
                case 0:
                    AppModule module = this.module;
                    Context context = this.contextProvider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(context, "context");
                    KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
                    if (spec.getKeySize() != 256) {
                        throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
                    }
                    if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                        throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
                    }
                    // 3 is PURPOSE_ENCRYPT (1) combined with PURPOSE_DECRYPT (2), the two purposes
                    // the message names.
                    if (spec.getPurposes() != 3) {
                        throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes());
                    }
                    String[] encryptionPaddings = spec.getEncryptionPaddings();
                    if (!Arrays.equals(encryptionPaddings, new String[]{"NoPadding"})) {
                        throw new IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(encryptionPaddings));
                    }
                    // A timed authentication window of at least one second is allowed; only an
                    // authentication requirement with zero or negative validity is rejected.
                    if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                        throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                    }
                    // Creates the master key in the Android key store when it is missing
                    String keystoreAlias = spec.getKeystoreAlias();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The Android key store must be loaded, here with null parameters, before
                    // containsAlias can be queried.
                    keyStore.load(null);
                    // Generating only when the alias is missing keeps the existing key, so values
                    // already encrypted with it stay readable across calls.
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    }
                    String masterKeyAlias = spec.getKeystoreAlias();
                    String prefsFileName = "scot.nhs.encrypted_file_key";
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme keysScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
                    EncryptedSharedPreferences.PrefValueEncryptionScheme valuesScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
                    return EncryptedSharedPreferences.create(prefsFileName, masterKeyAlias, context, keysScheme, valuesScheme);
                default:
                    AppModule module2 = this.module;
                    Context context2 = this.contextProvider.get();
                    Objects.requireNonNull(module2);
                    Intrinsics.checkNotNullParameter(context2, "context");
                    // MODE_PRIVATE limits the file to this app's user id, and the same name
                    // returns the same file on every call.
                    SharedPreferences prefs = context2.getSharedPreferences("scot.nhs.preference_file_key", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)");
                    return prefs;
            }
        } catch (Throwable th) {
            // The call never returns normally; the throw keyword only lets the compiler see that
            // this branch ends.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast does no check,
        // so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
