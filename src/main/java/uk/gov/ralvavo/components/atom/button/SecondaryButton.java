/*
 * Shares all behaviour with MaterialButton and differs from PrimaryButton only in the default
 * style attribute, so the two look different only through what the theme supplies. Attributes set
 * in a layout still override it.
 */
package uk.gov.ralvavo.components.atom.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * The secondary action button: a MaterialButton in the theme's materialButtonOutlinedStyle.
 */
public final class SecondaryButton extends MaterialButton {
    public SecondaryButton(Context context, AttributeSet attrs) {
        super(context, attrs, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
