/*
 * Binds the body TextView and Heading title of a layout inflated directly into a caller's parent,
 * which then serves as the binding's root. inflate requires a non-null parent, attaches the
 * layout's views to it and delegates to bind.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.atom.heading.Heading;

public final class ComponentTitleBodyBinding {
  private final View rootView;

  public final TextView body;

  public final Heading title;

  private ComponentTitleBodyBinding(View rootView, TextView body,
      Heading title) {
    this.rootView = rootView;
    this.body = body;
    this.title = title;
  }

  public View getRoot() {
    return rootView;
  }

  public static ComponentTitleBodyBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_title_body, parent);
    return bind(parent);
  }

  public static ComponentTitleBodyBinding bind(View rootView) {
    int id  = R.id.body;
    // body is looked up before title, so when both are missing the exception names the body ID. On
    // success both fields are non-null.
    missingId: {
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.title;
      Heading title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ComponentTitleBodyBinding(rootView, body, title);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
