/*
 * Holds an extension on TextView that Java calls as a static method with the view as first
 * argument; TextViewCompat applies the text appearance across API levels.
 */
package uk.gov.ralvavo.components.extensions;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtKt {
    /**
     * Applies a text appearance style (e.g. R.style.Text_H3) to the view.
     */
    public static final void setStyle(TextView textView, int style) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        TextViewCompat.setTextAppearance(textView, style);
    }
}
