/*
 * Adds nothing to AppCompatImageButton beyond a non-null check on context; look and click handling
 * come from the inherited button and its layout attributes.
 */
package uk.gov.ralvavo.components.atom.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * A button showing only an icon (android:src); give it a content description.
 */
public final class IconButton extends AppCompatImageButton {
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
