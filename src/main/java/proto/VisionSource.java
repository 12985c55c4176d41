/*
 * Each constant carries the integer that VisionEvent stores in its source field, from 0 for
 * UNKNOWN to 2 for IMAGE.
 */
package proto;

/** Where the image of a vision event came from. */
public enum VisionSource {
    UNKNOWN(0),
    CAMERA(1),
    IMAGE(2);

    public final int number;

    VisionSource(int number) {
        this.number = number;
    }
}
