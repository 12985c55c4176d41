/*
 * Gathers what logging needs into public final fields, which the constructor sets from its six
 * arguments as given, with no null checks. The two Optionals carry overrides. hostVersionSource is
 * a Provider, so its value is obtained by calling get rather than being fixed here. languageTags
 * is a mutable static shared by all instances and starts null.
 */
package proto;

import java.util.List;
import java.util.Optional;

import javax.inject.Provider;

/** What a vision event is logged with: the app, the versions to report and the sink that takes it. */
public final class VisionEventLogger {
    // Language tags of the system locales, filled by the first event logged.
    public static List<String> languageTags;
    public final String appName;
    public final String appVersion;
    public final Optional<String> libraryVersionOverride;
    public final Optional<String> hostVersionOverride;
    public final Provider<String> hostVersionSource;
    public final Sink sink;

    /**
     * Callback that receives the VisionEvent to be logged.
     */
    public interface Sink {
        void log(VisionEvent event);
    }

    public VisionEventLogger(String appName, String appVersion, Optional<String> libraryVersionOverride,
            Optional<String> hostVersionOverride, Provider<String> hostVersionSource, Sink sink) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.libraryVersionOverride = libraryVersionOverride;
        this.hostVersionOverride = hostVersionOverride;
        this.hostVersionSource = hostVersionSource;
        this.sink = sink;
    }
}
