/*
 * Fixes the default style attribute passed to MaterialButton, so the look follows whatever the
 * current theme assigns there and changes with the theme. Style attributes set in a layout still
 * take precedence.
 */
package uk.gov.ralvavo.components.atom.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * The primary action button: a MaterialButton in the theme's materialButtonStyle.
 */
public final class PrimaryButton extends MaterialButton {
    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs, com.google.android.material.R.attr.materialButtonStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
