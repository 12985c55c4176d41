/*
 * Typed holder for the views of the component_headline_card layout, whose root is a LinearLayout.
 * inflate builds the layout and hands its root to bind. bind looks up each required child by ID
 * and either returns a holder or throws a NullPointerException naming the ID it could not find.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.atom.heading.Heading5;

public final class ComponentHeadlineCardBinding {
    private final LinearLayout rootView;
    public final TextView headline;
    /**
     * Same object as rootView: bind stores the cast root in both fields.
     */
    public final LinearLayout layout;
    public final Heading5 title;

    private ComponentHeadlineCardBinding(LinearLayout rootView, TextView headline, LinearLayout layout,
            Heading5 title) {
        this.rootView = rootView;
        this.headline = headline;
        this.layout = layout;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentHeadlineCardBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentHeadlineCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params. When attachToParent is
        // true the view is added afterwards, and a null parent then throws at addView.
        View root = inflater.inflate(R.layout.component_headline_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentHeadlineCardBinding bind(View rootView) {
        int id;
        TextView headline = rootView.findViewById(R.id.headline);
        if (headline != null) {
            // The cast happens before title is looked up, so a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            LinearLayout layout = (LinearLayout)rootView;
            Heading5 title = rootView.findViewById(R.id.title);
            if (title != null) {
                return new ComponentHeadlineCardBinding((LinearLayout)rootView, headline, layout, title);
            }
            id = R.id.title;
        } else {
            id = R.id.headline;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
