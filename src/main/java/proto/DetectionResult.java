/*
 * Defines two lite message classes: an outer one with an int and two message-typed fields, and a
 * nested list message. Each keeps one default instance, made and registered during class
 * initialization. Each answers base-class requests through dynamicMethod: new instances, builders,
 * schema info, the default instance, a lazily made parser, and two fixed answers.
 */
package proto;

public final class DetectionResult extends
        LiteMessageBase<DetectionResult, DetectionResult.DetectionResultBuilder> implements
        LiteMessageView {
    private static final DetectionResult DEFAULT_INSTANCE;
    private static volatile MessageParser<DetectionResult> PARSER;
    private int bitField;
    private int frameCount_;
    private DetectedObjectList objects_;
    private ProcessingStats metadata_;

    public static final class DetectionResultBuilder extends
            BuilderBase<DetectionResult, DetectionResultBuilder> implements LiteMessageView {
        /**
         * The switch argument is never read; case 2 of dynamicMethod passes null for it.
         */
        public DetectionResultBuilder(VisionMethodSwitch methodSwitch) {
            super(DetectionResult.DEFAULT_INSTANCE);
        }
    }

    public static DetectionResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // The case is not the operation itself but the entry of VisionMethodSwitch.ordinals at
        // operation - 1. An operation of 0 or one past the table throws
        // ArrayIndexOutOfBoundsException, and an entry outside 1 to 7 ends in
        // UnsupportedOperationException.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new DetectionResult();
            case 2:
                return new DetectionResultBuilder(null);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: the volatile PARSER is read once without a lock,
                // and only if it is still null is it read again under the class lock and filled,
                // so at most one DefaultInstanceParser is ever stored even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (DetectionResult.class) {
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
                // Returns the byte 1 for every instance, whatever the arguments.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs once on class initialization; the default instance is assigned before
        // registerDefault is called, and builders and case 4 hand out this same object.
        DetectionResult detectionResult = new DetectionResult();
        DEFAULT_INSTANCE = detectionResult;
        registerDefault(DetectionResult.class, detectionResult);
    }

    public static final class DetectedObjectList extends
            LiteMessageBase<DetectedObjectList, DetectedObjectList.DetectedObjectListBuilder> implements
            LiteMessageView {
        private static final DetectedObjectList DEFAULT_INSTANCE;
        private static volatile MessageParser<DetectedObjectList> PARSER;
        private int bitField;
        private BoxInfo box_;
        /**
         * Starts on the shared ArrayMessageList.EMPTY_LIST through an unchecked cast instead of a
         * fresh list.
         */
        private MessageList<ItemGroup.Item> items_ = (MessageList<ItemGroup.Item>) (MessageList) ArrayMessageList.EMPTY_LIST;
        /**
         * Field initializers run in textual order, so this takes the same EMPTY_LIST reference as
         * items_; placed above items_ it would start as null.
         */
        private MessageList<ItemGroup.Item> itemsCopy_ = this.items_;
        private boolean top_;
        private int left_;

        public static final class DetectedObjectListBuilder extends
                BuilderBase<DetectedObjectList, DetectedObjectListBuilder> implements LiteMessageView {
            public DetectedObjectListBuilder(VisionMethodSwitch methodSwitch) {
                super(DetectedObjectList.DEFAULT_INSTANCE);
            }
        }

        public static DetectedObjectList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int operation, Object argument, Object extra) {
            switch (VisionMethodSwitch.ordinals[operation - 1]) {
                case 1:
                    return new DetectedObjectList();
                case 2:
                    return new DetectedObjectListBuilder(null);
                case 3:
                    // Besides strings, this schema array carries ObjectKindVerifier.INSTANCE and
                    // the ItemGroup.Item class in two places.
                    Object[] objects = new Object[]{"", "", ObjectKindVerifier.INSTANCE, "", "", ItemGroup.Item.class, "", ItemGroup.Item.class, ""};
                    return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (DetectedObjectList.class) {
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
            DetectedObjectList detectedObjectList = new DetectedObjectList();
            DEFAULT_INSTANCE = detectedObjectList;
            registerDefault(DetectedObjectList.class, detectedObjectList);
        }
    }
}
