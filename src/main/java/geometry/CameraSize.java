/*
 * Plain holder of two pixel dimensions, stored as given without checks and never changed.
 */
package geometry;

/**
 * A camera preview size in pixels, as the camera gives it (landscape).
 */
public final class CameraSize {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
