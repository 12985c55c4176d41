/*
 * A message with one flag, prepared_, which the static prepare sets and isPrepared reads. The
 * static block builds and registers the default instance, so Builder's constructor finds it set.
 * dynamicMethod serves only new instance, new builder and default instance.
 */
package proto;

public final class ResultDetails extends LiteMessageBase<ResultDetails, ResultDetails.Builder> implements LiteMessageView {
    private static final ResultDetails DEFAULT_INSTANCE;
    private boolean prepared_;

    public static final class Builder extends BuilderBase<ResultDetails, Builder> implements LiteMessageView {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        ResultDetails resultDetails = new ResultDetails();
        DEFAULT_INSTANCE = resultDetails;
        registerDefault(ResultDetails.class, resultDetails);
    }

    public static ResultDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(ResultDetails prototype) {
        return DEFAULT_INSTANCE.createBuilder().mergeFrom(prototype);
    }

    // Marks the details as ready to be stored.
    public static void prepare(ResultDetails details) {
        details.prepared_ = true;
    }

    public final boolean isPrepared() {
        return this.prepared_;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        // ordinals maps operation n to case n, so operation 3 reaches case 3 and throws
        // UnsupportedOperationException. Operation 0 or anything above 7 indexes outside the array
        // and throws ArrayIndexOutOfBoundsException.
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ResultDetails();
            case 2:
                return new Builder();
            case 4:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
