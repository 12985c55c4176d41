/*
 * Binds the title, body and SwitchCompat of a switch row whose views are inflated straight into a
 * parent ViewGroup. inflate attaches the layout to the required non-null parent and then calls
 * bind on the parent itself, so the parent is the root returned by getRoot.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentSwitchViewRowBinding {
  private final View rootView;

  public final TextView switchRowBody;

  public final SwitchCompat switchRowSwitch;

  public final TextView switchRowTitle;

  private ComponentSwitchViewRowBinding(View rootView, TextView switchRowBody,
      SwitchCompat switchRowSwitch, TextView switchRowTitle) {
    this.rootView = rootView;
    this.switchRowBody = switchRowBody;
    this.switchRowSwitch = switchRowSwitch;
    this.switchRowTitle = switchRowTitle;
  }

  public View getRoot() {
    return rootView;
  }

  public static ComponentSwitchViewRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.component_switch_view_row, parent);
    return bind(parent);
  }

  public static ComponentSwitchViewRowBinding bind(View rootView) {
    int id  = R.id.switch_row_body;
    // Each lookup stores its ID in id first, and a null result breaks out of the block so the
    // message below names that view. For example, a missing switch stops the search before the
    // title is looked up.
    missingId: {
      TextView switchRowBody = rootView.findViewById(id);
      if (switchRowBody == null) {
        break missingId;
      }

      id = R.id.switch_row_switch;
      SwitchCompat switchRowSwitch = rootView.findViewById(id);
      if (switchRowSwitch == null) {
        break missingId;
      }

      id = R.id.switch_row_title;
      TextView switchRowTitle = rootView.findViewById(id);
      if (switchRowTitle == null) {
        break missingId;
      }

      return new ComponentSwitchViewRowBinding(rootView, switchRowBody, switchRowSwitch,
          switchRowTitle);
    }

    // getResourceName gives the ID in package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
