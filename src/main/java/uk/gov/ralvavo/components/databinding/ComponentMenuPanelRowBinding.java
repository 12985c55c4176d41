/*
 * Typed holder for the component_menu_panel_row layout, whose root is a ConstraintLayout. inflate
 * creates the row on its own, adds it to the parent only on request, and binds it. bind then
 * requires image_chevron, notification, text_body and text_title in that order, and throws a
 * NullPointerException naming the first one missing.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.gov.ralvavo.components.R;

public final class ComponentMenuPanelRowBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageChevron;
    /**
     * The root again, cast to ConstraintLayout; it is the same object as rootView.
     */
    public final ConstraintLayout layout;
    public final TextView notification;
    public final TextView textBody;
    public final TextView textTitle;

    private ComponentMenuPanelRowBinding(ConstraintLayout rootView, ImageView imageChevron,
            ConstraintLayout layout, TextView notification, TextView textBody, TextView textTitle) {
        this.rootView = rootView;
        this.imageChevron = imageChevron;
        this.layout = layout;
        this.notification = notification;
        this.textBody = textBody;
        this.textTitle = textTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComponentMenuPanelRowBinding inflate(
            LayoutInflater inflater) {
        // Without a parent the row gets no layout params from one and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static ComponentMenuPanelRowBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the row. attachToParent only decides whether addView runs,
        // and addView throws on a null parent.
        View root = inflater.inflate(R.layout.component_menu_panel_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentMenuPanelRowBinding bind(View rootView) {
        int id;
        ImageView imageChevron = rootView.findViewById(R.id.image_chevron);
        if (imageChevron != null) {
            // The cast comes after image_chevron is found. A non-ConstraintLayout root with that
            // child throws ClassCastException, but a root lacking it throws the missing-view error
            // first.
            ConstraintLayout layout = (ConstraintLayout)rootView;
            // Each id assignment comes before its lookup, so a null result leaves the right ID for
            // the error.
            id = R.id.notification;
            TextView notification = rootView.findViewById(id);
            if (notification != null) {
                id = R.id.text_body;
                TextView textBody = rootView.findViewById(id);
                if (textBody != null) {
                    id = R.id.text_title;
                    TextView textTitle = rootView.findViewById(id);
                    if (textTitle != null) {
                        return new ComponentMenuPanelRowBinding((ConstraintLayout)rootView, imageChevron, layout, notification, textBody, textTitle);
                    }
                }
            }
        } else {
            id = R.id.image_chevron;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
