/*
 * Holds typed, final references to the other-details screen: two TextInputViews, two body
 * TextViews, a Heading4 and the PrimaryButton, under a ScrollView root. Unlike the other bindings
 * it has no bind or inflate. The public constructor takes the views as given and checks none, so
 * any field may be null, and getRoot returns the root passed in.
 */
package scot.nhs.databinding;

import android.widget.ScrollView;
import android.widget.TextView;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import uk.gov.ralvavo.components.atom.heading.Heading4;
import uk.gov.ralvavo.components.molecule.input.TextInputView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_other_details, looked up by OtherDetailsFragment itself.
 */
public final class FragmentOtherDetailsBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextInputView addressInput;

  public final TextInputView emailInput;

  public final TextView otherDetailsBody1;

  public final TextView otherDetailsBody2;

  public final PrimaryButton otherDetailsButton;

  public final Heading4 otherDetailsHeading;

  public FragmentOtherDetailsBinding(ScrollView rootView,
      TextInputView addressInput,
      TextInputView emailInput,
      TextView otherDetailsBody1,
      TextView otherDetailsBody2,
      PrimaryButton otherDetailsButton,
      Heading4 otherDetailsHeading) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.emailInput = emailInput;
    this.otherDetailsBody1 = otherDetailsBody1;
    this.otherDetailsBody2 = otherDetailsBody2;
    this.otherDetailsButton = otherDetailsButton;
    this.otherDetailsHeading = otherDetailsHeading;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
