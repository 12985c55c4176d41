/*
 * Swaps the thread's context class loader for a wrapper while the native runtime loads, so that
 * "fonts/" lookups resolve into a jar. The original loader is put back afterwards, whether or not
 * loading fails.
 */
package testsupport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.util.inject.Supersedes;

/**
 * Robolectric's native runtime copies its fonts from the first "fonts/" folder on the class path,
 * and the app's own package fonts.async (target/classes/fonts) comes before Robolectric's archive.
 * While the runtime loads, "fonts/..." resources are taken from an archive, i.e. Robolectric's.
 */
@Supersedes(DefaultNativeRuntimeLoader.class)
public class FontsFirstNativeRuntimeLoader extends DefaultNativeRuntimeLoader {
    @Override
    public synchronized void ensureLoaded() {
        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        // The wrapper takes the original loader as its parent and changes only getResource; every
        // other lookup passes through unchanged.
        thread.setContextClassLoader(new ClassLoader(original) {
            @Override
            public URL getResource(String name) {
                try {
                    if (name.startsWith("fonts/")) {
                        // Returns the first jar URL among all matches. When none is in a jar, the
                        // normal lookup below runs, so the folder entry is used.
                        for (URL url : Collections.list(original.getResources(name))) {
                            if ("jar".equals(url.getProtocol())) return url;
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return super.getResource(name);
            }
        });
        try {
            super.ensureLoaded();
        } finally {
            // In finally so that code running later on this thread never sees the wrapper, even if
            // loading throws.
            thread.setContextClassLoader(original);
        }
    }
}
