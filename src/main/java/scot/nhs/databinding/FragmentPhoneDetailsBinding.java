/*
 * Keeps direct references to the three views of the phone details screen below a ScrollView root,
 * so code reads them as fields instead of searching the tree each time. The only way to build one
 * is bind: it looks each view up by id below the given root in field order. It then either returns
 * a binding holding all of them or throws naming the first one it could not find. getRoot returns
 * the root that bind was given.
 */
package scot.nhs.databinding;

import android.view.View;
import android.widget.ScrollView;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import uk.gov.ralvavo.components.atom.button.SecondaryButton;
import uk.gov.ralvavo.components.molecule.input.TextInputView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scot.nhs.nss.checkin.R;

/**
 * Views of fragment_phone_details: the phone field, save and "no phone number" buttons.
 */
public final class FragmentPhoneDetailsBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextInputView phoneInput;

  public final PrimaryButton phoneDetailsSaveButton;

  public final SecondaryButton phoneDetailsNoPhoneNumberButton;

  private FragmentPhoneDetailsBinding(ScrollView rootView,
      TextInputView phoneInput,
      PrimaryButton phoneDetailsSaveButton,
      SecondaryButton phoneDetailsNoPhoneNumberButton) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.phoneDetailsSaveButton = phoneDetailsSaveButton;
    this.phoneDetailsNoPhoneNumberButton = phoneDetailsNoPhoneNumberButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated, since nothing is created here, and the root itself must be
   * a ScrollView.
   */
  public static FragmentPhoneDetailsBinding bind(View rootView) {
    // The first missing view ends the lookups; its resource name goes in the message.
    int id;
    missingId: {
      id = R.id.phone_input;
      TextInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_details_save_button;
      PrimaryButton phoneDetailsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneDetailsSaveButton == null) {
        break missingId;
      }

      id = R.id.phone_details_no_phone_number_button;
      SecondaryButton phoneDetailsNoPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneDetailsNoPhoneNumberButton == null) {
        break missingId;
      }

      // The cast runs only after all three views were found, so a root of another type fails with
      // a ClassCastException instead of the missing-view message.
      return new FragmentPhoneDetailsBinding((ScrollView) rootView, phoneInput, phoneDetailsSaveButton, phoneDetailsNoPhoneNumberButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
