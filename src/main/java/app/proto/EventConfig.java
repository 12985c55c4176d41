package app.proto;

import java.util.Collections;
import java.util.List;

/** The app, locale and version details an MlKitEventProto is logged with. */
public final class EventConfig extends MessageBase<EventConfig, EventConfig.Builder> implements MessageLike {
    private static final EventConfig DEFAULT_INSTANCE = new EventConfig();
    private String appName_ = "";
    private String appVersion_ = "";
    private String sdkVersion_ = "";
    private List<String> languages_ = Collections.emptyList();
    private boolean defaultsApplied_;
    private String libraryVersion_ = "";
    private String hostVersion_ = "";

    public static final class Builder extends MessageBase.Builder<EventConfig, Builder> implements MessageLike {
        public Builder() {
            super(EventConfig.getDefaultInstance());
        }
    }

    static {
        MessageBase.registerDefaultInstance(EventConfig.class, DEFAULT_INSTANCE);
    }

    public static EventConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAppName(EventConfig config, String appName) {
        config.appName_ = appName;
    }

    public static void setAppVersion(EventConfig config, String appVersion) {
        config.appVersion_ = appVersion;
    }

    public static void setSdkVersion(EventConfig config, String sdkVersion) {
        config.sdkVersion_ = sdkVersion;
    }

    public static void setLanguages(EventConfig config, List<String> languages) {
        config.languages_ = Collections.unmodifiableList(languages);
    }

    public static void applyDefaults(EventConfig config) {
        config.defaultsApplied_ = true;
    }

    public static void setLibraryVersion(EventConfig config, String libraryVersion) {
        config.libraryVersion_ = libraryVersion;
    }

    public static void setHostVersion(EventConfig config, String hostVersion) {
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
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        switch (DispatchTable.INDICES[method - 1]) {
            case 1:
                return new EventConfig();
            case 2:
                return new Builder();
            case 4:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
