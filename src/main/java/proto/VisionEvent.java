/*
 * A message pairing a VisionConfig with a source number. The builder sets the config from a built
 * VisionConfig.Builder, while setSource writes the enum's number into an existing instance.
 * getConfig falls back to the registered VisionConfig default while the field is null. The default
 * instance is registered in the static block before newBuilder can use it.
 */
package proto;

public final class VisionEvent extends LiteMessageBase<VisionEvent, VisionEvent.Builder> implements LiteMessageView {
    private static final VisionEvent DEFAULT_INSTANCE;
    private VisionConfig config_;
    private int source_;

    public static final class Builder extends BuilderBase<VisionEvent, Builder> implements LiteMessageView {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setConfig(VisionConfig.Builder config) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.config_ = config.build();
            return this;
        }
    }

    static {
        VisionEvent visionEvent = new VisionEvent();
        DEFAULT_INSTANCE = visionEvent;
        registerDefault(VisionEvent.class, visionEvent);
    }

    public static VisionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSource(VisionEvent event, VisionSource source) {
        // Stores the number, not the enum, so CAMERA is kept as 1. A null source throws
        // NullPointerException.
        event.source_ = source.number;
    }

    public final VisionConfig getConfig() {
        return this.config_ == null ? VisionConfig.getDefaultInstance() : this.config_;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Same identity table as the other messages: only operations 1, 2 and 4 return a value.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new VisionEvent();
            case 2:
                return new Builder();
            case 4:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
