/*
 * Wraps an arbitrary object, possibly null, and gives the wrapper value semantics from it: two
 * wrappers are equal when their wrapped objects are equal or both null, the hash is the wrapped
 * object's hash or 0 for null, and toString prints DisplayCutoutCompat{...} around it.
 */
package e0;

public final class DisplayCutoutCompat {
    public final Object mDisplayCutout;

    public DisplayCutoutCompat(Object displayCutout) {
        this.mDisplayCutout = displayCutout;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison rather than instanceof, so null or any other type is unequal.
        if (other == null || DisplayCutoutCompat.class != other.getClass()) {
            return false;
        }
        DisplayCutoutCompat that = (DisplayCutoutCompat) other;
        Object displayCutout = this.mDisplayCutout;
        return displayCutout == null ? that.mDisplayCutout == null : displayCutout.equals(that.mDisplayCutout);
    }

    @Override
    public int hashCode() {
        Object displayCutout = this.mDisplayCutout;
        return displayCutout == null ? 0 : displayCutout.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DisplayCutoutCompat{");
        builder.append(this.mDisplayCutout);
        builder.append("}");
        return builder.toString();
    }
}
