/*
 * Typed holder for the component_status layout, inflated straight into a required parent that then
 * serves as the root. bind looks up six children in order: body, icon, info, primary_button,
 * secondary_button and title. None of the six is optional, and bind throws a NullPointerException
 * naming the first one it cannot find.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import uk.gov.ralvavo.components.atom.button.SecondaryButton;
import uk.gov.ralvavo.components.atom.heading.Heading5;

public final class ComponentStatusBinding {
    private final View rootView;
    public final TextView body;
    public final ImageView icon;
    public final TextView info;
    public final PrimaryButton primaryButton;
    public final SecondaryButton secondaryButton;
    /**
     * A Heading5, so it carries the Text_H5 style set in that class's constructor.
     */
    public final Heading5 title;

    private ComponentStatusBinding(View rootView, TextView body, ImageView icon, TextView info,
            PrimaryButton primaryButton, SecondaryButton secondaryButton, Heading5 title) {
        this.rootView = rootView;
        this.body = body;
        this.icon = icon;
        this.info = info;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Rejects a null parent with the message "parent" before inflating.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_status, parent);
        return bind(parent);
    }

    public static ComponentStatusBinding bind(View rootView) {
        int id;
        TextView body = rootView.findViewById(R.id.body);
        if (body != null) {
            // id is updated before each lookup, so falling out of the chain leaves the failed ID.
            // For example, if primary_button is absent, id is R.id.primary_button and the later
            // lookups never run.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon != null) {
                id = R.id.info;
                TextView info = rootView.findViewById(id);
                if (info != null) {
                    id = R.id.primary_button;
                    PrimaryButton primaryButton = rootView.findViewById(id);
                    if (primaryButton != null) {
                        id = R.id.secondary_button;
                        SecondaryButton secondaryButton = rootView.findViewById(id);
                        if (secondaryButton != null) {
                            id = R.id.title;
                            Heading5 title = rootView.findViewById(id);
                            if (title != null) {
                                return new ComponentStatusBinding(rootView, body, icon, info, primaryButton, secondaryButton, title);
                            }
                        }
                    }
                }
            }
        } else {
            // body is looked up before id is first set, so this branch records its ID.
            id = R.id.body;
        }
        // Reached only when some lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
