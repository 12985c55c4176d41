/*
 * Each entry of cases equals its index plus one.
 */
package app.proto;

/** Maps each dynamicMethod operation (1 to 7) of a LiteMessage to the case that serves it. */
public final class MethodSwitchMap {
    public static final int[] cases = {1, 2, 3, 4, 5, 6, 7};
}
