/*
 * A message holding one nested ResultDetails, which only the builder sets. getDetails returns the
 * registered ResultDetails default while the field is null, so readers never get null. The default
 * instance is registered in the static block. Both newBuilder forms start from dynamicMethod
 * operation 2 on that instance, and the second then merges a prototype.
 */
package proto;

public final class ResultEvent extends LiteMessageBase<ResultEvent, ResultEvent.Builder> implements LiteMessageView {
    private static final ResultEvent DEFAULT_INSTANCE;
    private ResultDetails details_;

    public static final class Builder extends BuilderBase<ResultEvent, Builder> implements LiteMessageView {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setDetails(ResultDetails.Builder details) {
            // After a build, the builder runs copyOnWrite before writing and clears isBuilt. Later
            // setters therefore skip that step until the next build sets the flag again.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.details_ = details.build();
            return this;
        }
    }

    static {
        ResultEvent resultEvent = new ResultEvent();
        DEFAULT_INSTANCE = resultEvent;
        registerDefault(ResultEvent.class, resultEvent);
    }

    public static ResultEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ResultEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder().mergeFrom(prototype);
    }

    public final ResultDetails getDetails() {
        return this.details_ == null ? ResultDetails.getDefaultInstance() : this.details_;
    }

    @Override
    public final Object dynamicMethod(int operation, Object argument, Object extra) {
        switch (VisionMethodSwitch.ordinals[operation - 1]) {
            case 1:
                return new ResultEvent();
            case 2:
                return new Builder();
            case 4:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
