/*
 * Binds fragment_onboarding, whose one required child is the onboarding PrimaryButton. inflate
 * creates the layout detached, optionally adds it to parent, then binds it. bind finds the button
 * with ViewBindings.findChildViewById and wraps it with the root cast to ScrollView.
 */
package scot.nhs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scot.nhs.nss.checkin.R;

/**
 * Views of fragment_onboarding: the next button.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  private final ScrollView rootView;

  public final PrimaryButton onboardingButton;

  private FragmentOnboardingBinding(ScrollView rootView,
      PrimaryButton onboardingButton) {
    this.rootView = rootView;
    this.onboardingButton = onboardingButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is what bind receives. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingBinding bind(View rootView) {
    // The first missing view ends the lookups; its resource name goes in the message.
    int id;
    missingId: {
      id = R.id.onboarding_button;
      PrimaryButton onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a ScrollView.
      return new FragmentOnboardingBinding((ScrollView) rootView, onboardingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
