package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import g4.y_2;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import k6.Provider;

import o4.g1_2;

import q4.l_2;

import t2.Intrinsics;

public final class SecurePreferencesProvider implements Provider {
    public final int id;
    public final Provider<Context> contextProvider;
    public final AppModule module;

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

    @Override // k6.Provider
    public Object get() {
        try {
            // Id 0 builds the encrypted preferences and any other id the plain file. Both open
            // their file in mode 0, private.
            switch (this.id) {
                case 0:
                    AppModule module = this.module;
                    Context context = this.contextProvider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.e(context, "context");
                    KeyGenParameterSpec spec = w0.b_2.a;
                    // The master key spec must be 256-bit AES in GCM mode with NoPadding, for
                    // encrypt and decrypt (purposes 3 = 1 | 2). Any mismatch throws before the key
                    // store is touched.
                    if (spec.getKeySize() != 256) {
                        throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
                    }
                    if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                        throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
                    }
                    if (spec.getPurposes() != 3) {
                        throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes());
                    }
                    String[] encryptionPaddings = spec.getEncryptionPaddings();
                    if (!Arrays.equals(encryptionPaddings, new String[]{"NoPadding"})) {
                        throw new IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(encryptionPaddings));
                    }
                    // When user authentication is required, the validity window must be at least
                    // one second. A value below 1 would need authentication on every single key
                    // use.
                    if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                        throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                    }
                    // Creates the master key in the Android key store when it is missing
                    String keystoreAlias = spec.getKeystoreAlias();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The AndroidKeyStore must be loaded with load(null) before it can be queried.
                    keyStore.load(null);
                    // The key is generated only once. Later calls reuse the key already stored
                    // under the same alias.
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    }
                    String tinkKeysetKeyAlias = spec.getKeystoreAlias();
                    String prefsFileName = "scot.nhs.encrypted_file_key";
                    w0.a_2.b_2 keysetScheme = w0.a_2.b_2.AES256_SIV;
                    w0.a_2.c_2 valuesScheme = w0.a_2.c_2.AES256_GCM;
                    // Reading these static fields and registering the managers sets up the crypto configs
                    int configVersion = i4.a_2.a;
                    g1_2 instance = j4.b_2.a;
                    // These registrations run before the keyset generators below are built.
                    y_2.h(new j4.a_2(), true);
                    y_2.i(new j4.c_2());
                    k4.c_2.a();
                    int secondaryConfigVersion = n4.d_2.a;
                    y_2.h(new n4.a_2(), true);
                    y_2.i(new n4.f_2());
                    l_2.a();
                    r4.c_2.a();
                    l4.a_2.b_2 keysetKeyGenerator = new l4.a_2.b_2();
                    keysetKeyGenerator.e = keysetScheme.f;
                    // The key and value keysets go under separate names in the same preferences
                    // file. Both are wrapped by the same key store alias.
                    keysetKeyGenerator.d(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", prefsFileName);
                    String tinkKeysetKeyUri = "android-keystore://" + tinkKeysetKeyAlias;
                    if (!tinkKeysetKeyUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    keysetKeyGenerator.c = tinkKeysetKeyUri;
                    l4.a_2 tinkKeyHandle = keysetKeyGenerator.a();
                    g4.j_2 key_keysetKeyHandle;
                    synchronized (tinkKeyHandle) {
                        key_keysetKeyHandle = tinkKeyHandle.b.b();
                    }
                    l4.a_2.b_2 keysetValueGenerator = new l4.a_2.b_2();
                    keysetValueGenerator.e = valuesScheme.f;
                    keysetValueGenerator.d(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", prefsFileName);
                    String tinkKeysetValueKeyUri = "android-keystore://" + tinkKeysetKeyAlias;
                    if (!tinkKeysetValueKeyUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    keysetValueGenerator.c = tinkKeysetValueKeyUri;
                    l4.a_2 tinkValueHandle = keysetValueGenerator.a();
                    g4.j_2 value_keysetValueHandle;
                    synchronized (tinkValueHandle) {
                        value_keysetValueHandle = tinkValueHandle.b.b();
                    }
                    g4.c_2 keyPrimitive = key_keysetKeyHandle.b(g4.c_2.class);
                    g4.a_2 valuePrimitive = value_keysetValueHandle.b(g4.a_2.class);
                    // This file name must match the one the keysets were stored in above.
                    return new w0.a_2("scot.nhs.encrypted_file_key", tinkKeysetKeyAlias, context.getSharedPreferences("scot.nhs.encrypted_file_key", 0), valuePrimitive, keyPrimitive);
                default:
                    AppModule module2 = this.module;
                    Context context2 = this.contextProvider.get();
                    Objects.requireNonNull(module2);
                    Intrinsics.e(context2, "context");
                    // This plain file is separate from the encrypted file above.
                    SharedPreferences prefs = context2.getSharedPreferences("scot.nhs.preference_file_key", 0);
                    Intrinsics.d(prefs, "context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)");
                    return prefs;
            }
        } catch (Throwable th) {
            // Checked exceptions from the key store and key generator escape unwrapped, and so do
            // runtime ones.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
