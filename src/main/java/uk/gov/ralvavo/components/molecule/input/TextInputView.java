/*
 * Wraps a Material TextInputLayout inflated into this frame. Hint and inputType are read from the
 * layout's attributes once, at construction. Text and error are forwarded to the inner layout and
 * its field, with getEditText as the path every text method takes.
 */
package uk.gov.ralvavo.components.molecule.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.databinding.ComponentTextInputBinding;

/**
 * A labelled text field (android:hint, android:inputType) with an error line below it.
 */
public final class TextInputView extends FrameLayout {
    private final TextInputLayout textInputLayout;

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated layout to this view; the binding's root
        // TextInputLayout is kept for hint and error.
        textInputLayout = ComponentTextInputBinding.inflate(LayoutInflater.from(context), this, true).getRootTextInputLayout();
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextInputView);
        textInputLayout.setHint(styledAttributes.getText(R.styleable.TextInputView_android_hint));
        // inputType is applied only when the layout sets it, so otherwise the field keeps its own
        // default.
        if (styledAttributes.hasValue(R.styleable.TextInputView_android_inputType)) {
            getEditText().setInputType(styledAttributes.getInt(R.styleable.TextInputView_android_inputType, 0));
        }
        styledAttributes.recycle();
    }

    public final InputEditText getEditText() {
        EditText editText = textInputLayout.getEditText();
        // Throws when the layout holds no edit text, and the cast fails if that field is not an
        // InputEditText.
        Intrinsics.checkNotNull(editText);
        return (InputEditText) editText;
    }

    public final String getText() {
        Editable text = getEditText().getText();
        return text != null ? text.toString() : null;
    }

    /**
     * Replaces the text only when it differs, and keeps the cursor where it was (at most at the
     * new end), so a screen writing its state back does not move the cursor under the user.
     */
    public final void setText(String text) {
        EditText editText = getEditText();
        // null compares as empty, so setText(null) on an empty field changes nothing.
        if (!(text != null ? text : "").equals(getText())) {
            int cursor = editText.getSelectionStart();
            editText.setText(text);
            // Clamping keeps the index valid. A cursor at 8 with new text of length 5 lands at 5,
            // and a start of -1, when the field has no selection, becomes 0.
            editText.setSelection(Math.max(0, Math.min(cursor, editText.length())));
        }
    }

    public final CharSequence getError() {
        return textInputLayout.getError();
    }

    /**
     * A null error hides the error line.
     */
    public final void setError(CharSequence error) {
        textInputLayout.setError(error);
    }
}
