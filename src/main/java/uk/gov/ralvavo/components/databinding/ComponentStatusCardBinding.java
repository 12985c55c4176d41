/*
 * Wraps a status-card layout whose root is a LinearLayout, plus the StatusView inside it. Both
 * inflate methods end in bind, which looks up the StatusView and fails fast if it is absent.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.molecule.status.StatusView;

public final class ComponentStatusCardBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  public final StatusView status;

  private ComponentStatusCardBinding(LinearLayout rootView, LinearLayout layout,
      StatusView status) {
    this.rootView = rootView;
    this.layout = layout;
    this.status = status;
  }

  public View getRoot() {
    return rootView;
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ComponentStatusCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentStatusCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false makes the inflater build layout params from the
    // parent without adding the view. Because of that, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.component_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComponentStatusCardBinding bind(View rootView) {
    // layout and rootView are the same object, so a root of any other type fails this cast with
    // ClassCastException.
    LinearLayout layout = (LinearLayout) rootView;

    int id  = R.id.status;
    StatusView status = rootView.findViewById(id);
    if (status == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComponentStatusCardBinding((LinearLayout) rootView, layout, status);
  }
}
