/*
 * Binds the icon ImageView and text TextView of a warning layout inflated straight into a parent
 * ViewGroup. inflate attaches the views to the required non-null parent and binds against that
 * parent, so getRoot returns it.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentWarningBinding {
  private final View rootView;

  public final ImageView icon;

  public final TextView text;

  private ComponentWarningBinding(View rootView, ImageView icon,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public View getRoot() {
    return rootView;
  }

  public static ComponentWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_warning, parent);
    return bind(parent);
  }

  public static ComponentWarningBinding bind(View rootView) {
    int id  = R.id.icon;
    // A failed lookup breaks past the constructor to the throw, with id still holding the missing
    // view's ID. The icon is checked first, then the text.
    missingId: {
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ComponentWarningBinding(rootView, icon, text);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
