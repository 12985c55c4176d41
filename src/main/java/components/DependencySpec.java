/*
 * Stores the type and the two integer codes as given, without checking that kind and injection lie
 * in 0 to 2.
 */
package components;

/**
 * A dependency of a component: its type, whether it is optional (0), required (1) or a set (2),
 * and whether it is injected directly (0), as a provider (1) or deferred (2).
 */
public final class DependencySpec {
    public final Class<?> type;
    public final int kind;
    public final int injection;

    public DependencySpec(Class<?> type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }
}
