/*
 * Gives message classes a per-class default instance registry and a builder that works by
 * reflection. A Builder starts from a fresh instance made by operation 1. mergeFrom copies in
 * every field of another message that differs from the default. build returns the builder's own
 * instance without copying it, so the built message and the builder share that instance. The next
 * mergeFrom therefore first moves the builder onto a copy, which leaves the built message
 * unchanged.
 */
package app.proto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of MlKitEventProto, ModelInfoProto, ModelListProto and EventConfig. dynamicMethod serves
 * the operations 1 new instance, 2 new builder, 3 schema info, 4 default instance, 5 parser,
 * 6 get and 7 set the memoized initialized state.
 */
public abstract class MessageBase<M extends MessageBase<M, B>, B extends MessageBase.Builder<M, B>> {
    /**
     * This map is kept apart from LiteMessage's map, so registering a class here does not make it
     * known there.
     */
    private static final Map<Class<?>, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object argument, Object extra);

    protected static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public final B createBuilder() {
        return (B) dynamicMethod(2, null, null);
    }

    // Copies the instance fields of one message into another; with defaults given, only those that differ from them.
    static void copyFields(Object from, Object to, Object defaults) {
        try {
            // getDeclaredFields lists only the fields the runtime class itself declares, so fields
            // inherited from a superclass are never copied.
            for (Field field : from.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(from);
                // When defaults are given, a field equal to its default is skipped, so a merge
                // cannot reset a field: if to holds 5 and from holds the default 0, to keeps 5.
                if (defaults == null || !Objects.equals(value, field.get(defaults))) {
                    field.set(to, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a message on a mutable instance. Once built, the instance is shared with the message,
     * so a later change first moves the builder onto a copy (copyOnWrite).
     */
    public abstract static class Builder<M extends MessageBase<M, B>, B extends Builder<M, B>> {
        public final M defaultInstance;
        public M instance;
        public boolean isBuilt;

        protected Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (M) defaultInstance.dynamicMethod(1, null, null);
        }

        public void copyOnWrite() {
            M copy = (M) this.defaultInstance.dynamicMethod(1, null, null);
            // The copy is shallow: its reference fields point to the same objects as the old
            // instance's fields.
            copyFields(this.instance, copy, null);
            this.instance = copy;
        }

        public B mergeFrom(M message) {
            if (this.isBuilt) {
                copyOnWrite();
                // The flag is cleared after the copy, so further merges write straight into the
                // builder's new instance.
                this.isBuilt = false;
            }
            copyFields(message, this.instance, this.defaultInstance);
            return (B) this;
        }

        public M build() {
            this.isBuilt = true;
            return this.instance;
        }
    }

    /** A message that may carry extensions. */
    public abstract static class Extendable<M extends Extendable<M, B>, B extends ExtendableBuilder<M, B>> extends MessageBase<M, B> {
    }

    public abstract static class ExtendableBuilder<M extends Extendable<M, B>, B extends ExtendableBuilder<M, B>> extends Builder<M, B> {
        protected ExtendableBuilder(M defaultInstance) {
            super(defaultInstance);
        }
    }

    /** The parser of a message type, bound to its default instance. */
    public static final class DefaultParser<T> implements MessageParser<T> {
        public final T defaultInstance;

        public DefaultParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
