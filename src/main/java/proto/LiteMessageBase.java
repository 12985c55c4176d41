/*
 * Keeps one default instance per message class in a shared concurrent map and provides the
 * operations the messages build on. Each message registers its default from its static block.
 * defaultInstanceOf reads the map, and on a miss it forces that block to run and reads again.
 * Builders come from the subclass's dynamicMethod with operation 2, and copyFields moves field
 * values between instances by reflection.
 */
package proto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages. dynamicMethod serves the operations 1 new instance, 2 new builder,
 * 3 schema info, 4 default instance, 5 parser, 6 get and 7 set the memoized initialized state.
 */
public abstract class LiteMessageBase<M extends LiteMessageBase<M, B>, B extends BuilderBase<M, B>> {
    /**
     * Keyed by message class and readable from any thread; each message shown here writes its own
     * entry from its static block.
     */
    private static final Map<Class<?>, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int operation, Object argument, Object extra);

    protected static <T> void registerDefault(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    // Runs the message's static block first when it has not run yet.
    static <T extends LiteMessageBase> T defaultInstanceOf(Class<T> type) {
        Object instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            try {
                // Initializing the class runs its static block, which calls registerDefault, so
                // the second lookup finds the entry. A class that never registers yields null,
                // because type.cast passes null through.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(type);
        }
        return type.cast(instance);
    }

    public final B createBuilder() {
        return (B) dynamicMethod(2, null, null);
    }

    // Copies the instance fields of one message into another; with defaults given, only those that differ from them.
    static void copyFields(Object from, Object to, Object defaults) {
        try {
            // Only fields declared on the runtime class of from are visited, not inherited ones.
            // to and defaults must be of a class that declares them, or get and set throw
            // IllegalArgumentException, which is not caught here.
            for (Field field : from.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(from);
                // With defaults, a field equal under Objects.equals is skipped. For example,
                // appName_ "x" against a default of "" is copied, while "" against "" leaves to's
                // value as it was.
                if (defaults == null || !Objects.equals(value, field.get(defaults))) {
                    field.set(to, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
