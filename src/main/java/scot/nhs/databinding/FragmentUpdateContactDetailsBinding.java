/*
 * Binds the contact details form below a ScrollView root: three text inputs for phone, address and
 * email, and an update button. inflate creates the tree without attaching it, attaches it by hand
 * when asked, and hands it to bind. bind collects the four views by id in field order and wraps
 * them with the root, or throws on the first one absent.
 */
package scot.nhs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import uk.gov.ralvavo.components.molecule.input.TextInputView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scot.nhs.nss.checkin.R;

/**
 * Views of fragment_update_contact_details: phone, address and email fields and the save button.
 */
public final class FragmentUpdateContactDetailsBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextInputView phoneInput;

  public final TextInputView addressInput;

  public final TextInputView emailInput;

  public final PrimaryButton updateContactDetailsButton;

  private FragmentUpdateContactDetailsBinding(ScrollView rootView,
      TextInputView phoneInput,
      TextInputView addressInput,
      TextInputView emailInput,
      PrimaryButton updateContactDetailsButton) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.emailInput = emailInput;
    this.updateContactDetailsButton = updateContactDetailsButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentUpdateContactDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The flag stays false so the inflated root itself comes back; with true, inflate would return
    // parent, and bind would then try to cast parent to ScrollView.
    View root = inflater.inflate(R.layout.fragment_update_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so with the address input missing, the email input and button
   * are never searched for.
   */
  public static FragmentUpdateContactDetailsBinding bind(View rootView) {
    // The first missing view ends the lookups; its resource name goes in the message.
    int id;
    missingId: {
      id = R.id.phone_input;
      TextInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputView addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.update_contact_details_button;
      PrimaryButton updateContactDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (updateContactDetailsButton == null) {
        break missingId;
      }

      // All four lookups succeeded by now; a root that is not a ScrollView still makes this cast
      // throw ClassCastException.
      return new FragmentUpdateContactDetailsBinding((ScrollView) rootView, phoneInput, addressInput, emailInput, updateContactDetailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
