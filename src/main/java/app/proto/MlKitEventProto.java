/*
 * Message type for one ML Kit event: many optional sub-message fields plus a config, a source type
 * number and an enabled flag. The static setters write one field straight into a message and set
 * that field's presence bit in bitField0_ or bitField1_. EventBuilder.setConfig wraps one of these
 * setters after clearing the builder's built state. The base class reaches this class through
 * dynamicMethod to create instances and builders, fetch the schema info, default instance and
 * parser, and read or store the initialized flag. getConfig falls back to the default config
 * instead of returning null.
 */
package app.proto;

import java.util.Objects;

public final class MlKitEventProto extends MessageBase.Extendable<MlKitEventProto, MlKitEventProto.EventBuilder> {

    public static final class EventBuilder extends MessageBase.ExtendableBuilder<MlKitEventProto, EventBuilder> {
        public EventBuilder() {
            super(MlKitEventProto.getDefaultInstance());
        }

        /**
         * Takes a config builder rather than a config: it stores the result of builder.build() and
         * sets presence bit 1.
         */
        public final EventBuilder setConfig(EventConfig.Builder builder) {
            if (isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            MlKitEventProto.setConfig(instance, builder.build());
            return this;
        }

        /**
         * Used by dynamicMethod case 2, which passes null; the argument is never read.
         */
        public EventBuilder(DispatchTable ignored) {
            super(MlKitEventProto.getDefaultInstance());
        }
    }

    /**
     * Created lazily in dynamicMethod case 5. It is volatile so that the double-checked lock there
     * publishes a fully constructed parser.
     */
    private static volatile MessageParser<MlKitEventProto> PARSER;
    private static final MlKitEventProto DEFAULT_INSTANCE = new MlKitEventProto();
    private PageSettings pageSettings_;
    private OptionsB optionsB_;
    private OptionsA optionsA_;
    private OptionsC optionsC_;
    private OptionsD optionsD_;
    private OptionsE optionsE_;
    private OptionsF optionsF_;
    private OptionsG optionsG_;
    private ModelInfoProto optionsH_;
    private OptionsI optionsI_;
    private OptionsJ optionsJ_;
    private OptionsK optionsK_;
    private OptionsL optionsL_;
    private OptionsM optionsM_;
    private OptionsN optionsN_;
    private OptionsO optionsO_;
    private OptionsP optionsP_;
    private OptionsQ optionsQ_;
    private ModelDetails modelInfo_;
    private OptionsR optionsR_;
    private OptionsS optionsS_;
    private OptionsT optionsT_;
    private OptionsU optionsU_;
    private OptionsV optionsV_;
    private OptionsW optionsW_;
    private OptionsX optionsX_;
    private OptionsY optionsY_;
    /**
     * Presence bits set by the setters below. In bitField0_, 1 marks config, 2 source type, 4
     * enabled and 512 request info; in bitField1_, 128 marks model info. After setConfig and
     * setSourceType, bitField0_ is 1 | 2 = 3.
     */
    private int bitField0_;
    private int bitField1_;
    private EventConfig config_;
    private int sourceType_;
    private boolean enabled_;
    private OptionsZ optionsZ_;
    private OptionsAA optionsAA_;
    private OptionsAB optionsAB_;
    private OptionsAC optionsAC_;
    private OptionsAD optionsAD_;
    private OptionsAE optionsAE_;
    private RequestInfo requestInfo_;
    private OptionsAF optionsAF_;
    private OptionsAG optionsAG_;
    private OptionsAH optionsAH_;
    private OptionsAI optionsAI_;
    private OptionsAJ optionsAJ_;
    private OptionsAK optionsAK_;
    private OptionsAL optionsAL_;
    private OptionsAM optionsAM_;
    private ModelListProto optionsAN_;
    private OptionsAO optionsAO_;
    // looked up by name through the schema info
    private OptionsAP zzz;
    /**
     * Starts at 2. dynamicMethod case 6 returns it, and case 7 replaces it with 1 or 0.
     */
    private byte memoizedIsInitialized = 2;
    /**
     * Starts as the shared ArrayProtoList.EMPTY rather than a new list for each message.
     */
    private ProtoList<PendingEntry> pendingList_ = (ProtoList<PendingEntry>) (ProtoList) ArrayProtoList.EMPTY;

    static {
        // Static initializers run in source order, so DEFAULT_INSTANCE is already assigned here.
        // Moving this block above that field would register null.
        MessageBase.registerDefaultInstance(MlKitEventProto.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts from a builder of the default instance and merges the given message's fields into it.
     */
    public static EventBuilder newBuilder(MlKitEventProto prototype) {
        MessageBase.Builder builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(prototype);
        return (EventBuilder) builder;
    }

    public static void setConfig(MlKitEventProto event, EventConfig config) {
        Objects.requireNonNull(event);
        event.config_ = config;
        event.bitField0_ |= 1;
    }

    /**
     * Unlike setConfig and setModelInfo, this setter rejects a null requestInfo with
     * NullPointerException.
     */
    public static void setRequestInfo(MlKitEventProto event, RequestInfo requestInfo) {
        Objects.requireNonNull(event);
        Objects.requireNonNull(requestInfo);
        event.requestInfo_ = requestInfo;
        event.bitField0_ |= 512;
    }

    public static void setModelInfo(MlKitEventProto event, ModelDetails modelInfo) {
        Objects.requireNonNull(event);
        event.modelInfo_ = modelInfo;
        event.bitField1_ |= 128;
    }

    /**
     * Stores the enum's number, not the enum itself; a null sourceType throws NullPointerException
     * when the field is read.
     */
    public static void setSourceType(MlKitEventProto event, SourceType sourceType) {
        Objects.requireNonNull(event);
        event.sourceType_ = sourceType.number;
        event.bitField0_ |= 2;
    }

    public static void setEnabled(MlKitEventProto event, boolean enabled) {
        event.bitField0_ |= 4;
        event.enabled_ = enabled;
    }

    public static EventBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static MlKitEventProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        byte initialized = 1;
        // method is 1-based: INDICES[method - 1] picks the case. A number outside the table throws
        // ArrayIndexOutOfBoundsException, and an unlisted case throws
        // UnsupportedOperationException.
        switch (DispatchTable.INDICES[method - 1]) {
            case 1:
                return new MlKitEventProto();
            case 2:
                return new EventBuilder((DispatchTable) null);
            case 3:
                Object[] objects = {"", "", "", "", SourceTypeVerifier.INSTANCE, "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "zzz", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", PendingEntry.class, "", "",
                        "", "", "", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the unlocked read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a parser.
                MessageParser<MlKitEventProto> parser = PARSER;
                if (parser == null) {
                    synchronized (MlKitEventProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf(memoizedIsInitialized);
            case 7:
                // A non-null argument stores 1; a null argument stores 0.
                if (argument == null) {
                    initialized = 0;
                }
                memoizedIsInitialized = initialized;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the default config when none was set, so callers such as DeferredLogTask's SDK
     * version read never see null.
     */
    public final EventConfig getConfig() {
        EventConfig config = this.config_;
        return config == null ? EventConfig.getDefaultInstance() : config;
    }
}
