/*
 * Lite message class with three int fields, wired to the message base class through dynamicMethod
 * in the same way as the other vision messages. Its schema info carries FileKindVerifier.INSTANCE
 * and FileStateVerifier.INSTANCE, and its default instance is made and registered once in the
 * static initializer.
 */
package proto;

public final class ModelFileInfo extends
        LiteMessageBase<ModelFileInfo, ModelFileInfo.ModelFileInfoBuilder> implements
        LiteMessageView {
    private static final ModelFileInfo DEFAULT_INSTANCE;
    private static volatile MessageParser<ModelFileInfo> PARSER;
    private int bitField;
    private int version_;
    private int size_;
    private int checksum_;

    public static final class ModelFileInfoBuilder extends
            BuilderBase<ModelFileInfo, ModelFileInfoBuilder> implements LiteMessageView {
        public ModelFileInfoBuilder(VisionMethodSwitch methodSwitch) {
            super(ModelFileInfo.DEFAULT_INSTANCE);
        }
    }

    public static ModelFileInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Index operation - 1 into VisionMethodSwitch.ordinals selects the case; an operation of 0
        // throws ArrayIndexOutOfBoundsException before any case runs.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ModelFileInfo();
            case 2:
                return new ModelFileInfoBuilder(null);
            case 3:
                // The same FileStateVerifier.INSTANCE object appears twice in the schema array,
                // shared rather than copied.
                Object[] objects = new Object[]{"", "", FileKindVerifier.INSTANCE, "", FileStateVerifier.INSTANCE, "", FileStateVerifier.INSTANCE};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily and only once: an unlocked volatile read, then a
                // second check inside the class lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ModelFileInfo.class) {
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
                // Fixed byte 1, independent of any field.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ModelFileInfo modelFileInfo = new ModelFileInfo();
        DEFAULT_INSTANCE = modelFileInfo;
        registerDefault(ModelFileInfo.class, modelFileInfo);
    }
}
