/*
 * An identity table: entry n−1 holds n, so each operation picks the case with the same number.
 */
package proto;

/** Maps each dynamicMethod operation (1 to 7) to the case that serves it. */
public final class VisionMethodSwitch {
    public static final int[] ordinals = {1, 2, 3, 4, 5, 6, 7};
}
