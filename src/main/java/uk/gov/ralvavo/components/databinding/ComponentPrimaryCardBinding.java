/*
 * Typed holder for the component_primary_card layout, whose LinearLayout root also serves as the
 * layout field. inflate creates the card detached, optionally adds it to the parent, and binds it.
 * title is the only child bind looks up.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.atom.heading.Heading5;

public final class ComponentPrimaryCardBinding {
    private final LinearLayout rootView;
    public final LinearLayout layout;
    public final Heading5 title;

    private ComponentPrimaryCardBinding(LinearLayout rootView, LinearLayout layout,
            Heading5 title) {
        this.rootView = rootView;
        this.layout = layout;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentPrimaryCardBinding inflate(
            LayoutInflater inflater) {
        // With no parent, the card stays detached and gets no layout params generated by a parent.
        return inflate(inflater, null, false);
    }

    public static ComponentPrimaryCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_primary_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentPrimaryCardBinding bind(View rootView) {
        // The cast runs before the title check, so a root that is not a LinearLayout throws
        // ClassCastException before title is looked up.
        LinearLayout layout = (LinearLayout) rootView;

        Heading5 title = rootView.findViewById(R.id.title);
        if (title == null) {
            // Resolves R.id.title to its resource name so the message names the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ComponentPrimaryCardBinding((LinearLayout) rootView, layout, title);
    }
}
