/*
 * Reads each library's version from the classpath on first lookup and caches it by name, so later
 * lookups skip the resource.
 */
package library;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/** Versions of the libraries, read once from their "/<name>.properties" resource. */
public final class LibraryInfo {
    public static final LibraryInfo INSTANCE = new LibraryInfo();
    private final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<>();

    public String lookup(String libraryName) {
        String version = this.versions.get(libraryName);
        if (version != null) {
            return version;
        }
        // A missing resource or version key, or a read failure, gives UNKNOWN, which is cached too
        // and never retried.
        version = "UNKNOWN";
        try (InputStream in = LibraryInfo.class.getResourceAsStream("/" + libraryName + ".properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                version = properties.getProperty("version", version);
            }
        } catch (IOException e) {
            // an unreadable resource leaves the version unknown
        }
        // When first lookups race, the first stored value is kept; each call returns what it read.
        this.versions.putIfAbsent(libraryName, version);
        return version;
    }
}
