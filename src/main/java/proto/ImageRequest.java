/*
 * Lite message class with three message-typed fields. Its dynamicMethod serves the base class: it
 * makes new instances and builders, returns schema info, the shared default instance or a lazily
 * created parser, and gives fixed answers for two more cases. The default instance is created and
 * registered once in the static initializer.
 */
package proto;

public final class ImageRequest extends
        LiteMessageBase<ImageRequest, ImageRequest.ImageRequestBuilder> implements
        LiteMessageView {
    private static final ImageRequest DEFAULT_INSTANCE;
    private static volatile MessageParser<ImageRequest> PARSER;
    private int bitField;
    private TransformSpec rotation_;
    private FormatSpec format_;
    private SizeSpec imageSize_;

    public static final class ImageRequestBuilder extends
            BuilderBase<ImageRequest, ImageRequestBuilder> implements LiteMessageView {
        public ImageRequestBuilder(VisionMethodSwitch methodSwitch) {
            super(ImageRequest.DEFAULT_INSTANCE);
        }
    }

    public static ImageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // ordinals[operation - 1] maps the one-based operation to a case; an operation outside the
        // table throws ArrayIndexOutOfBoundsException, and an entry with no matching case throws
        // UnsupportedOperationException.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ImageRequest();
            case 2:
                return new ImageRequestBuilder(null);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Volatile read first, then a re-check under the class lock, so only one parser is
                // ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ImageRequest.class) {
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
                // Returns null, unlike case 6, which returns the byte 1.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ImageRequest imageRequest = new ImageRequest();
        DEFAULT_INSTANCE = imageRequest;
        registerDefault(ImageRequest.class, imageRequest);
    }
}
