/*
 * Message type holding common options, three int fields and a repeated list of ModelEntryProto
 * entries, each entry carrying a float score. Both classes follow one pattern: a default instance
 * registered in a static block, and a builder whose constructor ignores its argument. Each class's
 * dynamicMethod maps the base class's 1-based request number through DispatchTable.INDICES. It
 * then creates an instance or a builder, returns the schema info, the default instance or a lazily
 * built parser, or reports initialization. Neither class keeps an initialized flag, so case 6
 * always answers 1 and case 7 does nothing.
 */
package app.proto;

public final class ModelListProto extends MessageBase<ModelListProto, ModelListProto.ModelListBuilder> implements MessageLike {

    public static final class ModelListBuilder extends MessageBase.Builder<ModelListProto, ModelListBuilder> implements MessageLike {
        public ModelListBuilder(DispatchTable ignored) {
            super(ModelListProto.getDefaultInstance());
        }
    }

    public static final class ModelEntryProto extends MessageBase<ModelEntryProto, ModelEntryProto.ModelEntryBuilder> implements MessageLike {
        private static volatile MessageParser<ModelEntryProto> PARSER;
        private static final ModelEntryProto DEFAULT_INSTANCE;
        private int bitField0_;
        private float score_;

        public static final class ModelEntryBuilder extends MessageBase.Builder<ModelEntryProto, ModelEntryBuilder> implements MessageLike {
            public ModelEntryBuilder(DispatchTable ignored) {
                super(ModelEntryProto.getDefaultInstance());
            }
        }

        static {
            // DEFAULT_INSTANCE is final and assigned only here. It has to be set before the
            // registration call, and the same object is both stored and registered.
            ModelEntryProto modelEntryProto = new ModelEntryProto();
            DEFAULT_INSTANCE = modelEntryProto;
            MessageBase.registerDefaultInstance(ModelEntryProto.class, modelEntryProto);
        }

        public static ModelEntryProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int method, Object argument, Object extra) {
            // Same dispatch as the outer class's dynamicMethod, applied to the entry type.
            switch (DispatchTable.INDICES[method - 1]) {
                case 1:
                    return new ModelEntryProto();
                case 2:
                    return new ModelEntryBuilder((DispatchTable) null);
                case 3:
                    Object[] objects = {"", ""};
                    return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Each entry parser is locked on ModelEntryProto.class, separately from the
                    // outer message's parser lock.
                    MessageParser<ModelEntryProto> parser = PARSER;
                    if (parser == null) {
                        synchronized (ModelEntryProto.class) {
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

    private static volatile MessageParser<ModelListProto> PARSER;
    private static final ModelListProto DEFAULT_INSTANCE = new ModelListProto();
    private int bitField0_;

    private CommonOptions commonOptions_;

    private int flagA_;
    private int flagB_;
    private int flagC_;
    /**
     * Starts as the shared ArrayProtoList.EMPTY, cast to the entry type, instead of a new list for
     * each message.
     */
    private ProtoList<ModelEntryProto> list_ = (ProtoList<ModelEntryProto>) (ProtoList) ArrayProtoList.EMPTY;

    static {
        MessageBase.registerDefaultInstance(ModelListProto.class, DEFAULT_INSTANCE);
    }

    public static ModelListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        switch (DispatchTable.INDICES[method - 1]) {
            case 1:
                return new ModelListProto();
            case 2:
                return new ModelListBuilder((DispatchTable) null);
            case 3:
                Object[] objects = {"", "", "", ModelEntryProto.class, "", FlagVerifier.INSTANCE, "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lock on the volatile PARSER: only one parser is ever created, and
                // later calls skip the lock.
                MessageParser<ModelListProto> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelListProto.class) {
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
