/*
 * Sets the accessibility heading flag in its only constructor, so every subclass and layout use
 * gets it without further code, and screen readers can move from heading to heading.
 */
package uk.gov.ralvavo.components.atom.heading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the headings: a text view that accessibility services announce as a heading.
 */
public class Heading extends AppCompatTextView {
    public Heading(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        ViewCompat.setAccessibilityHeading(this, true);
    }
}
