package app.proto;

/** Maps each dynamicMethod operation (1 to 7) of a MessageBase to the case that serves it. */
public final class DispatchTable {
    public static final int[] INDICES = {1, 2, 3, 4, 5, 6, 7};
}
