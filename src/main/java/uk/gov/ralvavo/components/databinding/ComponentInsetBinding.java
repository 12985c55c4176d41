/*
 * Typed holder for the component_inset layout, inflated directly into a required parent that
 * becomes the root. bind requires a divider, which may be any View type, and the
 * inset_view_container LinearLayout. It throws a NullPointerException naming the first of the two
 * it cannot find.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentInsetBinding {
    private final View rootView;
    public final View divider;
    public final LinearLayout insetViewContainer;

    private ComponentInsetBinding(View rootView, View divider, LinearLayout insetViewContainer) {
        this.rootView = rootView;
        this.divider = divider;
        this.insetViewContainer = insetViewContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentInsetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_inset, parent);
        return bind(parent);
    }

    public static ComponentInsetBinding bind(View rootView) {
        int id;
        View divider = rootView.findViewById(R.id.divider);
        if (divider != null) {
            // Set before the lookup so a null result leaves this ID for the error message. The
            // else branch covers the divider lookup, which ran before id was set.
            id = R.id.inset_view_container;
            LinearLayout insetViewContainer = rootView.findViewById(id);
            if (insetViewContainer != null) {
                return new ComponentInsetBinding(rootView, divider, insetViewContainer);
            }
        } else {
            id = R.id.divider;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
