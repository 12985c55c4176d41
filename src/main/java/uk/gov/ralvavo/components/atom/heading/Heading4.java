/*
 * Heading subclass that applies the Text_H4 style to itself once the Heading constructor has
 * returned. The one-argument and mask constructors both reach the two-argument constructor, so the
 * style is set on every path.
 */
package uk.gov.ralvavo.components.atom.heading;

import android.content.Context;
import android.util.AttributeSet;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.extensions.TextViewExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Heading4 extends Heading {
    public Heading4(Context context) {
        // Mask 2 makes the mask constructor pass null attrs.
        this(context, null, 2, null);
    }

    public Heading4(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewExtKt.setStyle(this, R.style.Text_H4);
    }

    // Bit 2 of mask means attrs was left out and defaults to null.
    public Heading4(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }
}
