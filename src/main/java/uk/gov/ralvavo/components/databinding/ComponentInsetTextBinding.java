/*
 * Holds the single message TextView of the component_inset_text layout, which inflate adds into a
 * required parent and then binds with that parent as the root.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentInsetTextBinding {
    private final View rootView;
    public final TextView message;

    private ComponentInsetTextBinding(View rootView, TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentInsetTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails fast with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_inset_text, parent);
        return bind(parent);
    }

    public static ComponentInsetTextBinding bind(View rootView) {
        int id;
        // If this view is absent, bind throws a NullPointerException naming R.id.message by its
        // resource name.
        TextView message = rootView.findViewById(R.id.message);
        if (message != null) {
            return new ComponentInsetTextBinding(rootView, message);
        }
        id = R.id.message;
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
