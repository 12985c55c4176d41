/*
 * Keeps one default instance per message class in a process-wide concurrent map. defaultInstanceOf
 * looks the class up, forces its initialization on a miss and then looks again, so a caller never
 * has to load the message class first.
 */
package app.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of Envelope, Header and Settings. dynamicMethod serves the operations 1 new instance,
 * 2 new builder, 3 schema info, 4 default instance, 5 parser, 6 get and 7 set the memoized
 * initialized state.
 */
public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteMessage.Builder<M, B>> {
    /**
     * This map is separate from MessageBase's map of the same name, so a class registered there is
     * not found here.
     */
    private static final Map<Class<?>, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object argument, Object extra);

    protected static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        // A later registration for the same class replaces the earlier one; ConcurrentHashMap
        // refuses null, so a null defaultInstance throws NullPointerException.
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    // Runs the message's static block first when it has not run yet.
    static <T extends LiteMessage> T defaultInstanceOf(Class<T> type) {
        Object instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(type);
        }
        // If initialization still registered nothing, the second lookup gives null and Class.cast
        // passes null through, so the caller receives null.
        return type.cast(instance);
    }

    public abstract static class Builder<M extends LiteMessage<M, B>, B extends Builder<M, B>> {
        public final M defaultInstance;

        protected Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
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
