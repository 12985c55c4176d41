/*
 * Typed holder for the component_icon_button_card layout, which is inflated into a parent the
 * caller supplies rather than under its own root. inflate adds the layout's views to that parent
 * and binds the parent itself, so getRoot returns the parent.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.atom.button.IconButton;

public final class ComponentIconButtonCardBinding {
    private final View rootView;
    public final IconButton iconButton;

    private ComponentIconButtonCardBinding(View rootView, IconButton iconButton) {
        this.rootView = rootView;
        this.iconButton = iconButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentIconButtonCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails here with the message "parent", before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_icon_button_card, parent);
        return bind(parent);
    }

    public static ComponentIconButtonCardBinding bind(View rootView) {
        int id;
        // The search covers the whole parent, so a view the parent already held with this ID can
        // be the one returned.
        IconButton iconButton = rootView.findViewById(R.id.icon_button);
        if (iconButton != null) {
            return new ComponentIconButtonCardBinding(rootView, iconButton);
        }
        id = R.id.icon_button;
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
