/*
 * Typed holder for the component_select_row layout, made up of a body TextView and a RadioButton,
 * bound from the parent that inflate adds the layout into. The parent is required and becomes
 * getRoot. bind checks select_row_body and then select_row_radio_button, and throws a
 * NullPointerException naming the first one missing.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentSelectRowBinding {
    private final View rootView;
    public final TextView selectRowBody;
    public final RadioButton selectRowRadioButton;

    private ComponentSelectRowBinding(View rootView, TextView selectRowBody,
            RadioButton selectRowRadioButton) {
        this.rootView = rootView;
        this.selectRowBody = selectRowBody;
        this.selectRowRadioButton = selectRowRadioButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentSelectRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails here with the message "parent", before inflation.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_select_row, parent);
        return bind(parent);
    }

    public static ComponentSelectRowBinding bind(View rootView) {
        int id;
        TextView selectRowBody = rootView.findViewById(R.id.select_row_body);
        if (selectRowBody != null) {
            // Set before the lookup so a missing radio button leaves its own ID for the message.
            // The else branch supplies the body's ID.
            id = R.id.select_row_radio_button;
            RadioButton selectRowRadioButton = rootView.findViewById(id);
            if (selectRowRadioButton != null) {
                return new ComponentSelectRowBinding(rootView, selectRowBody, selectRowRadioButton);
            }
        } else {
            id = R.id.select_row_body;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
