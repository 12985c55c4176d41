/*
 * Lays out three text views in one horizontal row. The first two take their text once from the
 * layout attributes at construction, and the third changes only through setText3.
 */
package uk.gov.ralvavo.components.molecule.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.databinding.ComponentMultiColumnRowBinding;

/**
 * A row of three texts: android:text and android:summary from the layout, the third set by code.
 */
public final class MultiColumnRowView extends LinearLayout {
    private final ComponentMultiColumnRowBinding binding;

    public MultiColumnRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(HORIZONTAL);
        binding = ComponentMultiColumnRowBinding.inflate(LayoutInflater.from(context), this);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MultiColumnRowView);
        // The children are inflated before the attributes are read, so the text views exist by
        // now. A missing attribute yields null, which leaves that text empty.
        binding.rowText1.setText(styledAttributes.getText(R.styleable.MultiColumnRowView_android_text));
        binding.rowText2.setText(styledAttributes.getText(R.styleable.MultiColumnRowView_android_summary));
        styledAttributes.recycle();
    }

    public final void setText3(String text) {
        // A null text throws; pass an empty string to clear the third column.
        Intrinsics.checkNotNullParameter(text, "text");
        binding.rowText3.setText(text);
    }
}
