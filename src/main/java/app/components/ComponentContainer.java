package app.components;

import java.util.Set;

/** Looks up the components a factory depends on. */
public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> getSet(Class<T> type);
}
