/*
 * Converts dp to pixels using the system display density; for example, density 2.0 turns 8 into
 * 16.
 */
package uk.gov.ralvavo.components.extensions;

import android.content.res.Resources;

public final class FloatExtensionsKt {
    public static final float dpToPx(float value) {
        Resources system = Resources.getSystem();
        return system.getDisplayMetrics().density * value;
    }
}
