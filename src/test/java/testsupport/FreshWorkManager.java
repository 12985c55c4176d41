/*
 * Sets WorkManagerImpl's static sDefaultInstance and sDelegatedInstance fields to null by
 * reflection, once per application setup.
 */
package testsupport;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * A device starts each app process with no WorkManager; Robolectric keeps library singletons from
 * one test's application to the next. Before each test's application is created, this drops the
 * WorkManager instance that belonged to the previous one.
 */
public final class FreshWorkManager implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            // Loaded through the context class loader, so the fields cleared are those of the
            // class the app code sees.
            Class<?> impl = Class.forName("androidx.work.impl.WorkManagerImpl", true,
                    Thread.currentThread().getContextClassLoader());
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field field = impl.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails setup instead of silently leaving the previous
            // instance in place.
            throw new IllegalStateException(e);
        }
    }
}
