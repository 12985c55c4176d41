/*
 * Stacks the status component's inflated children vertically inside this LinearLayout and keeps
 * their binding privately. Nothing here changes their content, so icon, title, body, info and
 * buttons show what the component layout defines.
 */
package uk.gov.ralvavo.components.molecule.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import uk.gov.ralvavo.components.databinding.ComponentStatusBinding;

/**
 * A status panel: icon, title, body, info and a primary and a secondary button, stacked.
 */
public final class StatusView extends LinearLayout {
    private final ComponentStatusBinding binding;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(VERTICAL);
        binding = ComponentStatusBinding.inflate(LayoutInflater.from(context), this);
    }
}
