/*
 * Lets callers read back the horizontal scrolling setting by overriding its setter and remembering
 * the last value passed.
 */
package uk.gov.ralvavo.components.molecule.input;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The field of TextInputView. Its isHorizontallyScrolling() getter pairs with
 * setHorizontallyScrolling, so Kotlin callers can write editText.isHorizontallyScrolling = false.
 */
public final class InputEditText extends TextInputEditText {
    /**
     * This field has no initializer, so a value stored through the override while the superclass
     * constructor runs is not reset afterwards.
     */
    private boolean horizontallyScrolling;

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setHorizontallyScrolling(boolean whether) {
        super.setHorizontallyScrolling(whether);
        horizontallyScrolling = whether;
    }

    public final boolean isHorizontallyScrolling() {
        return horizontallyScrolling;
    }
}
