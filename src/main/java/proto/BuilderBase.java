/*
 * mergeFrom and build share the isBuilt flag: build hands out the live instance, and the next
 * mergeFrom moves to a copy before writing.
 */
package proto;

/**
 * Builds a message on a mutable instance. Once built, the instance is shared with the message, so
 * a later change first moves the builder onto a copy (copyOnWrite).
 */
public abstract class BuilderBase<M extends LiteMessageBase<M, B>, B extends BuilderBase<M, B>> {
    public final M defaultInstance;
    public M instance;
    public boolean isBuilt;

    protected BuilderBase(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (M) defaultInstance.dynamicMethod(1, null, null);
    }

    /**
     * Copies the current fields into an object obtained from the default instance and switches to
     * it, leaving the built message as it was.
     */
    public void copyOnWrite() {
        M copy = (M) this.defaultInstance.dynamicMethod(1, null, null);
        LiteMessageBase.copyFields(this.instance, copy, null);
        this.instance = copy;
    }

    public B mergeFrom(M message) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        LiteMessageBase.copyFields(message, this.instance, this.defaultInstance);
        return (B) this;
    }

    public M build() {
        // A second build without a mergeFrom in between returns the same object.
        this.isBuilt = true;
        return this.instance;
    }
}
