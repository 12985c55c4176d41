/*
 * LinearLayout that shows dividers around and between its children unless XML or a style says
 * otherwise. Every constructor ends in the four-argument one. After super has read attrs and
 * styles, that constructor fills in the components_divider drawable and a divider mode only where
 * nothing was set.
 */
package uk.gov.ralvavo.components.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import uk.gov.ralvavo.components.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SeparatedViewContainer extends LinearLayout {
    public SeparatedViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (getDividerDrawable() == null) {
            setDividerDrawable(context.getDrawable(R.drawable.components_divider));
        }
        // An explicit showDividers of none has the same value as unset, so it is also replaced by
        // the three-position mode.
        if (getShowDividers() == SHOW_DIVIDER_NONE) {
            // Dividers at the beginning, in the middle and at the end.
            setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);
        }
    }

    public SeparatedViewContainer(Context context) {
        // Mask 14 (2|4|8) makes all three optional arguments fall back to null or 0.
        this(context, null, 0, 0, 14, null);
    }

    public SeparatedViewContainer(Context context, AttributeSet attrs) {
        // Mask 12 (4|8) keeps attrs and sets both style values to 0.
        this(context, attrs, 0, 0, 12, null);
    }

    public SeparatedViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        // Mask 8 keeps attrs and defStyleAttr; only defStyleRes becomes 0.
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    // Bits 2, 4 and 8 of mask mark attrs, defStyleAttr and defStyleRes as left out.
    public SeparatedViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }
}
