/*
 * These numbers match the ordinals, but a new constant still needs its own number.
 */
package app.proto;

/** Where the image of an event came from. */
public enum SourceType {
    UNKNOWN(0),
    CAMERA(1),
    IMAGE(2);

    public final int number;

    SourceType(int number) {
        this.number = number;
    }
}
