/*
 * Registers the device key store stand-in (AndroidKeyStoreProvider) in the JVM that runs the app
 * under Robolectric, before Robolectric creates the application, as a device has it from boot.
 * Robolectric finds this plugin through META-INF/services (src/test/resources).
 */
package stubs;

import java.security.Security;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class AndroidKeyStoreRegistration implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }
}
