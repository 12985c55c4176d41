/*
 * Typed holder for the component_information_message_card layout, which is inflated directly into
 * a required parent that then serves as the root. bind checks four children in order: body,
 * headline_buttons_container, root_layout and warning_view. It stops at the first one missing with
 * a NullPointerException that names it.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.molecule.warning.WarningView;

public final class ComponentInformationMessageCardBinding {
    /**
     * The parent passed to inflate, not a view created from this layout.
     */
    private final View rootView;
    public final TextView body;
    public final LinearLayout headlineButtonsContainer;
    /**
     * Distinct from rootView: a LinearLayout found by ID inside the root.
     */
    public final LinearLayout rootLayout;
    public final WarningView warningView;

    private ComponentInformationMessageCardBinding(View rootView, TextView body,
            LinearLayout headlineButtonsContainer, LinearLayout rootLayout, WarningView warningView) {
        this.rootView = rootView;
        this.body = body;
        this.headlineButtonsContainer = headlineButtonsContainer;
        this.rootLayout = rootLayout;
        this.warningView = warningView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentInformationMessageCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_information_message_card, parent);
        return bind(parent);
    }

    public static ComponentInformationMessageCardBinding bind(View rootView) {
        int id;
        TextView body = rootView.findViewById(R.id.body);
        if (body != null) {
            // id is set before each later lookup, so when a lookup returns null, id already holds
            // that view's ID. For example, a missing root_layout exits the chain with id equal to
            // R.id.root_layout.
            id = R.id.headline_buttons_container;
            LinearLayout headlineButtonsContainer = rootView.findViewById(id);
            if (headlineButtonsContainer != null) {
                id = R.id.root_layout;
                LinearLayout rootLayout = rootView.findViewById(id);
                if (rootLayout != null) {
                    id = R.id.warning_view;
                    WarningView warningView = rootView.findViewById(id);
                    if (warningView != null) {
                        return new ComponentInformationMessageCardBinding(rootView, body,
                                headlineButtonsContainer, rootLayout, warningView);
                    }
                }
            }
        } else {
            id = R.id.body;
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
