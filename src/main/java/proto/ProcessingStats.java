/*
 * Lite message class with six long fields, dispatched through dynamicMethod like the other vision
 * messages; its schema array holds only strings. DetectionResult has a field of this type. The
 * default instance is made and registered once in the static initializer.
 */
package proto;

public final class ProcessingStats extends
        LiteMessageBase<ProcessingStats, ProcessingStats.ProcessingStatsBuilder> implements
        LiteMessageView {
    private static final ProcessingStats DEFAULT_INSTANCE;
    private static volatile MessageParser<ProcessingStats> PARSER;
    private int bitField;
    private long startTime_;
    private long endTime_;
    private long totalNanos_;
    private long preprocessNanos_;
    private long inferenceNanos_;
    private long postprocessNanos_;

    public static final class ProcessingStatsBuilder extends
            BuilderBase<ProcessingStats, ProcessingStatsBuilder> implements LiteMessageView {
        public ProcessingStatsBuilder(VisionMethodSwitch methodSwitch) {
            super(ProcessingStats.DEFAULT_INSTANCE);
        }
    }

    public static ProcessingStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // The case is VisionMethodSwitch.ordinals at operation - 1; an operation past the table's
        // length throws ArrayIndexOutOfBoundsException.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ProcessingStats();
            case 2:
                return new ProcessingStatsBuilder(null);
            case 3:
                // Seven-element array of strings, with no verifier objects.
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation; the volatile PARSER lets later callers skip the
                // lock once it is set.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProcessingStats.class) {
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
                // The byte 1 is returned for every instance.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs on first use of the class; builders created afterwards start from this instance.
        ProcessingStats processingStats = new ProcessingStats();
        DEFAULT_INSTANCE = processingStats;
        registerDefault(ProcessingStats.class, processingStats);
    }
}
