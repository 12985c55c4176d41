/*
 * A message holding app and version strings, a language list and a defaults flag. Its fields are
 * written only by static setters that take the target instance, and read through getters. The
 * default instance is created and registered in the static block, so every string starts empty and
 * the list starts empty. dynamicMethod serves new instance, new builder and default instance.
 */
package proto;

import java.util.Collections;
import java.util.List;

/** The app, locale and version details a vision event is logged with. */
public final class VisionConfig extends LiteMessageBase<VisionConfig, VisionConfig.Builder> implements LiteMessageView {
    private static final VisionConfig DEFAULT_INSTANCE;
    private String appName_ = "";
    private String appVersion_ = "";
    private String sdkVersion_ = "";
    /**
     * Starts as the shared immutable empty list; setLanguages replaces it with a read-only view.
     */
    private List<String> languages_ = Collections.emptyList();
    private boolean defaultsApplied_;
    private String libraryVersion_ = "";
    private String hostVersion_ = "";

    public static final class Builder extends BuilderBase<VisionConfig, Builder> implements LiteMessageView {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        VisionConfig visionConfig = new VisionConfig();
        DEFAULT_INSTANCE = visionConfig;
        registerDefault(VisionConfig.class, visionConfig);
    }

    public static VisionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes the field of the given instance in place with no null check; a null passed here is
     * exactly what getAppName returns.
     */
    public static void setAppName(VisionConfig config, String appName) {
        config.appName_ = appName;
    }

    public static void setAppVersion(VisionConfig config, String appVersion) {
        config.appVersion_ = appVersion;
    }

    public static void setSdkVersion(VisionConfig config, String sdkVersion) {
        config.sdkVersion_ = sdkVersion;
    }

    public static void setLanguages(VisionConfig config, List<String> languages) {
        // The view wraps the caller's list, so later changes to that list show through
        // getLanguages. A null list throws NullPointerException.
        config.languages_ = Collections.unmodifiableList(languages);
    }

    public static void applyDefaults(VisionConfig config) {
        config.defaultsApplied_ = true;
    }

    public static void setLibraryVersion(VisionConfig config, String libraryVersion) {
        config.libraryVersion_ = libraryVersion;
    }

    public static void setHostVersion(VisionConfig config, String hostVersion) {
        config.hostVersion_ = hostVersion;
    }

    public final String getAppName() {
        return this.appName_;
    }

    public final String getSdkVersion() {
        return this.sdkVersion_;
    }

    public final List<String> getLanguages() {
        return this.languages_;
    }

    public final String getLibraryVersion() {
        return this.libraryVersion_;
    }

    public final String getHostVersion() {
        return this.hostVersion_;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Operation n reaches case n through the identity ordinals table, so operations 3, 5, 6
        // and 7 throw UnsupportedOperationException.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new VisionConfig();
            case 2:
                return new Builder();
            case 4:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
