/*
 * Inflates the warning component into a horizontal row and hands out its binding, through which
 * InformationMessageCardView sets the icon and text.
 */
package uk.gov.ralvavo.components.molecule.warning;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import uk.gov.ralvavo.components.databinding.ComponentWarningBinding;

/**
 * An icon beside a text, in one row.
 */
public final class WarningView extends LinearLayout {
    private final ComponentWarningBinding binding;

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(HORIZONTAL);
        binding = ComponentWarningBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Always returns the same binding, so changes made through it act on this view's own children.
     */
    public final ComponentWarningBinding getBinding() {
        return binding;
    }
}
