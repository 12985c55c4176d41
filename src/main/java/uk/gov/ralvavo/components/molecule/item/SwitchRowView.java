/*
 * Shows a title and body, taken once from layout attributes, beside a switch controlled from code.
 * setChecked writes the switch state, and setCheckedChangedListener forwards every change as a
 * boolean to a Kotlin function. Registering the listener after the initial setChecked keeps that
 * first state from being reported back as a change.
 */
package uk.gov.ralvavo.components.molecule.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.databinding.ComponentSwitchViewRowBinding;

/**
 * A title (android:title) and body (android:summary) beside a switch.
 */
public final class SwitchRowView extends LinearLayout {
    private final ComponentSwitchViewRowBinding binding;

    public SwitchRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(HORIZONTAL);
        binding = ComponentSwitchViewRowBinding.inflate(LayoutInflater.from(context), this);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SwitchRowView);
        binding.switchRowTitle.setText(styledAttributes.getText(R.styleable.SwitchRowView_android_title));
        binding.switchRowBody.setText(styledAttributes.getText(R.styleable.SwitchRowView_android_summary));
        styledAttributes.recycle();
    }

    public final void setChecked(boolean checked) {
        // Setting the value the switch already has is no change, so the listener is not called.
        binding.switchRowSwitch.setChecked(checked);
    }

    /**
     * The listener gets every change of the switch, also those made by setChecked.
     */
    public final void setCheckedChangedListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Replaces any earlier listener; the button argument is dropped and only the new state
        // reaches the function.
        binding.switchRowSwitch.setOnCheckedChangeListener((button, isChecked) -> listener.invoke(isChecked));
    }
}
