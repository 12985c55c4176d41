/*
 * Lite message class with a string, a boolean and an int field, handled through dynamicMethod like
 * the other vision messages; its schema info carries NullSchemaProvider.INSTANCE among strings.
 * The static initializer builds and registers the one default instance that builders and case 4
 * share.
 */
package proto;

public final class ModelOptions extends
        LiteMessageBase<ModelOptions, ModelOptions.ModelOptionsBuilder> implements
        LiteMessageView {
    private static final ModelOptions DEFAULT_INSTANCE;
    private static volatile MessageParser<ModelOptions> PARSER;
    private int bitField;
    /**
     * Starts as an empty string, not null.
     */
    private String modelName_ = "";
    private boolean enabled_;
    private int threshold_;

    public static final class ModelOptionsBuilder extends
            BuilderBase<ModelOptions, ModelOptionsBuilder> implements LiteMessageView {
        /**
         * Ignores its argument; dynamicMethod passes null.
         */
        public ModelOptionsBuilder(VisionMethodSwitch methodSwitch) {
            super(ModelOptions.DEFAULT_INSTANCE);
        }
    }

    public static ModelOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Operation is one-based: VisionMethodSwitch.ordinals[operation - 1] picks the case, and
        // entries outside 1 to 7 throw UnsupportedOperationException.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ModelOptions();
            case 2:
                return new ModelOptionsBuilder(null);
            case 3:
                Object[] objects = new Object[]{"", "", NullSchemaProvider.INSTANCE, "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // At most one parser is stored: threads that see null re-read PARSER under the
                // class lock before creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ModelOptions.class) {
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
        ModelOptions modelOptions = new ModelOptions();
        DEFAULT_INSTANCE = modelOptions;
        registerDefault(ModelOptions.class, modelOptions);
    }
}
