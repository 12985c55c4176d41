/*
 * Message type with three optional sub-message fields and one presence word. It follows the same
 * pattern as the other messages here: a registered default instance, a builder, and dynamicMethod
 * answering the base class's requests. Unlike MlKitEventProto, it keeps no initialized flag, so
 * case 6 always reports 1 and case 7 stores nothing.
 */
package app.proto;

public final class ModelInfoProto extends MessageBase<ModelInfoProto, ModelInfoProto.ModelInfoBuilder> implements MessageLike {

    public static final class ModelInfoBuilder extends MessageBase.Builder<ModelInfoProto, ModelInfoBuilder> implements MessageLike {
        /**
         * Used by dynamicMethod case 2, which passes null; the argument is never read.
         */
        public ModelInfoBuilder(DispatchTable ignored) {
            super(ModelInfoProto.getDefaultInstance());
        }
    }

    private static volatile MessageParser<ModelInfoProto> PARSER;
    private static final ModelInfoProto DEFAULT_INSTANCE = new ModelInfoProto();
    private int bitField0_;

    private CommonOptions commonOptions_;
    private InputOptions inputOptions_;
    private OutputOptions outputOptions_;


    static {
        MessageBase.registerDefaultInstance(ModelInfoProto.class, DEFAULT_INSTANCE);
    }

    public static ModelInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        switch (DispatchTable.INDICES[method - 1]) {
            case 1:
                return new ModelInfoProto();
            case 2:
                return new ModelInfoBuilder((DispatchTable) null);
            case 3:
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created once, on first request, under a double-checked lock on
                // ModelInfoProto.class; later calls return it without locking.
                MessageParser<ModelInfoProto> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelInfoProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
