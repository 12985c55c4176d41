/*
 * Binds fragment_name_details. bind looks up the first-name input, the last-name input and the
 * next PrimaryButton, in that order, through ViewBindings.findChildViewById, then wraps them with
 * the root cast to ScrollView. Instances come only from bind, and getRoot, which ViewBinding
 * requires, returns that root.
 */
package scot.nhs.databinding;

import android.view.View;
import android.widget.ScrollView;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import uk.gov.ralvavo.components.molecule.input.TextInputView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scot.nhs.nss.checkin.R;

/**
 * Views of fragment_name_details: the two name fields and the next button.
 */
public final class FragmentNameDetailsBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextInputView firstNameInput;

  public final TextInputView lastNameInput;

  public final PrimaryButton nameDetailsButton;

  private FragmentNameDetailsBinding(ScrollView rootView,
      TextInputView firstNameInput,
      TextInputView lastNameInput,
      PrimaryButton nameDetailsButton) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.nameDetailsButton = nameDetailsButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentNameDetailsBinding bind(View rootView) {
    // The first missing view ends the lookups; its resource name goes in the message.
    int id;
    // Each failed lookup leaves id on the view just tried. If last_name_input is absent,
    // name_details_button is never looked up and the message names last_name_input.
    missingId: {
      id = R.id.first_name_input;
      TextInputView firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputView lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.name_details_button;
      PrimaryButton nameDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (nameDetailsButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The ScrollView cast throws
      // ClassCastException on any other root type.
      return new FragmentNameDetailsBinding((ScrollView) rootView, firstNameInput, lastNameInput, nameDetailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
