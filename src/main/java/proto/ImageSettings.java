/*
 * Lite message class with three message-typed fields, laid out and dispatched like the other
 * vision messages. Its dynamicMethod creates instances and builders, returns schema info, the
 * default instance or a lazily made parser, and gives fixed answers for two cases. One default
 * instance is built and registered in the static initializer, and every builder starts from it.
 */
package proto;

public final class ImageSettings extends
        LiteMessageBase<ImageSettings, ImageSettings.ImageSettingsBuilder> implements
        LiteMessageView {
    private static final ImageSettings DEFAULT_INSTANCE;
    private static volatile MessageParser<ImageSettings> PARSER;
    private int bitField;
    private TransformSpec colorSpace_;
    private SizeSpec resize_;
    private FormatSpec normalize_;

    public static final class ImageSettingsBuilder extends
            BuilderBase<ImageSettings, ImageSettingsBuilder> implements LiteMessageView {
        /**
         * The switch argument goes unused; case 2 passes null.
         */
        public ImageSettingsBuilder(VisionMethodSwitch methodSwitch) {
            super(ImageSettings.DEFAULT_INSTANCE);
        }
    }

    public static ImageSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // The case comes from VisionMethodSwitch.ordinals at index operation - 1, so operation
        // numbers start at 1.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ImageSettings();
            case 2:
                return new ImageSettingsBuilder(null);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on ImageSettings.class; the volatile field makes the
                // stored parser visible to threads that skip the lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ImageSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceParser newParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ImageSettings imageSettings = new ImageSettings();
        DEFAULT_INSTANCE = imageSettings;
        registerDefault(ImageSettings.class, imageSettings);
    }
}
