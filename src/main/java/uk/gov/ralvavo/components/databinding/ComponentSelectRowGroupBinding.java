/*
 * Typed holder for the component_select_row_group layout, inflated into a required parent that
 * becomes the root. bind needs the select_row_error TextView and then the select_row_options
 * LinearLayout. It throws a NullPointerException naming whichever one it fails to find first.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentSelectRowGroupBinding {
    private final View rootView;
    /**
     * Looked up first; if it is missing, the options container is never searched.
     */
    public final TextView selectRowError;
    public final LinearLayout selectRowOptions;

    private ComponentSelectRowGroupBinding(View rootView, TextView selectRowError,
            LinearLayout selectRowOptions) {
        this.rootView = rootView;
        this.selectRowError = selectRowError;
        this.selectRowOptions = selectRowOptions;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentSelectRowGroupBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails here, before inflation.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_select_row_group, parent);
        return bind(parent);
    }

    public static ComponentSelectRowGroupBinding bind(View rootView) {
        int id;
        TextView selectRowError = rootView.findViewById(R.id.select_row_error);
        if (selectRowError != null) {
            // id is set before this lookup, so a missing options container is the ID reported.
            id = R.id.select_row_options;
            LinearLayout selectRowOptions = rootView.findViewById(id);
            if (selectRowOptions != null) {
                return new ComponentSelectRowGroupBinding(rootView, selectRowError, selectRowOptions);
            }
        } else {
            id = R.id.select_row_error;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
