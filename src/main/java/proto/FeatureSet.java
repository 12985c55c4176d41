/*
 * Defines three lite message classes: an outer one with int, string, list and message fields, and
 * two nested ones, the first holding two references to the second plus a flag, the second holding
 * two ints. All three map an operation number to a case in dynamicMethod through
 * FeatureMethodSwitch.ordinals. Each keeps a default instance that is made and registered at class
 * initialization, and each creates its parser lazily under its own class lock. Builders ignore
 * their switch argument and start from their class's default instance.
 */
package proto;

public final class FeatureSet extends
        LiteMessageBase<FeatureSet, FeatureSet.FeatureSetBuilder> implements
        LiteMessageView {
    private static final FeatureSet DEFAULT_INSTANCE;
    private static volatile MessageParser<FeatureSet> PARSER;
    private int bitField;
    private int count_;
    /**
     * String fields start as empty strings rather than null.
     */
    private String name_ = "";
    private int height_;
    private String label_ = "";
    private int width_;
    /**
     * The entries list starts on the shared ArrayMessageList.EMPTY_LIST through an unchecked cast,
     * not a new list per instance.
     */
    private MessageList<FeatureEntry> entries_ = (MessageList<FeatureEntry>) (MessageList) ArrayMessageList.EMPTY_LIST;
    private int flags_;
    private SourceInfo sourceInfo_;
    private FeatureSetFlags lastUpdate_;

    public static final class FeatureSetBuilder extends
            BuilderBase<FeatureSet, FeatureSetBuilder> implements LiteMessageView {
        /**
         * The switch argument is ignored; dynamicMethod passes null.
         */
        public FeatureSetBuilder(FeatureMethodSwitch methodSwitch) {
            super(FeatureSet.DEFAULT_INSTANCE);
        }
    }

    public static FeatureSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Operation is one-based: ordinals[operation - 1] picks the case, so 0 or a value past the
        // table throws ArrayIndexOutOfBoundsException, and a table entry outside 1 to 7 throws
        // UnsupportedOperationException.
        switch (FeatureMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new FeatureSet();
            case 2:
                return new FeatureSetBuilder(null);
            case 3:
                // The schema array mixes strings with FeatureKindVerifier.INSTANCE,
                // FeatureModeVerifier.INSTANCE and the FeatureEntry class, which matches the
                // element type of entries_.
                Object[] objects = new Object[]{"", "", FeatureKindVerifier.INSTANCE, "", FeatureModeVerifier.INSTANCE, "", "", "", "", "", "", FeatureEntry.class, ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock keeps two racing threads from each storing a
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (FeatureSet.class) {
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
                // Every instance reports the byte 1 here, whatever its field values.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Class initialization creates the single default instance and stores it before
        // registering it; from then on builders, case 4 and the parser all use it.
        FeatureSet featureSet = new FeatureSet();
        DEFAULT_INSTANCE = featureSet;
        registerDefault(FeatureSet.class, featureSet);
    }

    public static final class FeatureSetFlags extends
            LiteMessageBase<FeatureSetFlags, FeatureSetFlags.FeatureSetFlagsBuilder> implements
            LiteMessageView {
        private static final FeatureSetFlags DEFAULT_INSTANCE;
        private static volatile MessageParser<FeatureSetFlags> PARSER;
        private int bitField;
        private FeatureSetItem primary_;
        private FeatureSetItem secondary_;
        private boolean enabled_;

        public static final class FeatureSetFlagsBuilder extends
                BuilderBase<FeatureSetFlags, FeatureSetFlagsBuilder> implements LiteMessageView {
            public FeatureSetFlagsBuilder(FeatureMethodSwitch methodSwitch) {
                super(FeatureSetFlags.DEFAULT_INSTANCE);
            }
        }

        public static FeatureSetFlags getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int operation, Object argument, Object extra) {
            // Dispatch mirrors the outer class, using the same FeatureMethodSwitch table but its
            // own parser and default instance.
            switch (FeatureMethodSwitch.ordinals[operation - 1]) {
                case 1:
                    return new FeatureSetFlags();
                case 2:
                    return new FeatureSetFlagsBuilder(null);
                case 3:
                    // This schema array holds only strings, with no verifiers or element classes.
                    Object[] objects = new Object[]{"", "", "", ""};
                    return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    MessageParser parser = PARSER;
                    // Locks on FeatureSetFlags.class rather than the outer class, so parsers of
                    // different message types are created independently.
                    if (parser == null) {
                        synchronized (FeatureSetFlags.class) {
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
            // Registered on its own; using the outer class does not by itself initialize this
            // nested class.
            FeatureSetFlags featureSetFlags = new FeatureSetFlags();
            DEFAULT_INSTANCE = featureSetFlags;
            registerDefault(FeatureSetFlags.class, featureSetFlags);
        }
    }

    public static final class FeatureSetItem extends
            LiteMessageBase<FeatureSetItem, FeatureSetItem.FeatureSetItemBuilder> implements
            LiteMessageView {
        private static final FeatureSetItem DEFAULT_INSTANCE;
        private static volatile MessageParser<FeatureSetItem> PARSER;
        private int bitField;
        private int minValue_;
        private int maxValue_;

        public static final class FeatureSetItemBuilder extends
                BuilderBase<FeatureSetItem, FeatureSetItemBuilder> implements LiteMessageView {
            public FeatureSetItemBuilder(FeatureMethodSwitch methodSwitch) {
                super(FeatureSetItem.DEFAULT_INSTANCE);
            }
        }

        public static FeatureSetItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int operation, Object argument, Object extra) {
            // FeatureSetItem dispatches in the same way; its three-element schema array holds only
            // strings.
            switch (FeatureMethodSwitch.ordinals[operation - 1]) {
                case 1:
                    return new FeatureSetItem();
                case 2:
                    return new FeatureSetItemBuilder(null);
                case 3:
                    Object[] objects = new Object[]{"", "", ""};
                    return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        // Same double-checked creation, guarded by the FeatureSetItem class lock.
                        synchronized (FeatureSetItem.class) {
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
            // Assigned before registerDefault runs, so anything that calls back into this class
            // during registration already sees DEFAULT_INSTANCE set.
            FeatureSetItem featureSetItem = new FeatureSetItem();
            DEFAULT_INSTANCE = featureSetItem;
            registerDefault(FeatureSetItem.class, featureSetItem);
        }
    }
}
