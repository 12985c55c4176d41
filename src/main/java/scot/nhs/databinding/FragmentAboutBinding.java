/*
 * Turns an inflated about-screen layout into a holder of typed references to its five
 * SecondaryButton children. Instances come only from bind, since the constructor is private. The
 * fields are final, so a binding never changes after creation, and getRoot hands back the same
 * root view bind was given.
 */
package scot.nhs.databinding;

import android.view.View;
import android.widget.ScrollView;

import scot.nhs.nss.checkin.R;
import uk.gov.ralvavo.components.atom.button.SecondaryButton;

/**
 * Holds the views of fragment_about, whose root is a ScrollView.
 */
public final class FragmentAboutBinding {
    private final ScrollView rootView;
    public final SecondaryButton licencesButton;
    public final SecondaryButton privacyPolicyButton;
    public final SecondaryButton avoidingScamsButton;
    public final SecondaryButton dataUsageButton;
    public final SecondaryButton accessibilityButton;

    private FragmentAboutBinding(ScrollView rootView, SecondaryButton licencesButton,
            SecondaryButton privacyPolicyButton, SecondaryButton avoidingScamsButton,
            SecondaryButton dataUsageButton, SecondaryButton accessibilityButton) {
        this.rootView = rootView;
        this.licencesButton = licencesButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.avoidingScamsButton = avoidingScamsButton;
        this.dataUsageButton = dataUsageButton;
        this.accessibilityButton = accessibilityButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Looks up the five buttons in order and throws for the first one missing.
     */
    public static FragmentAboutBinding bind(View rootView) {
        // id is reassigned before each lookup, so at the throw it names the view that was not
        // found. If privacy_policy_button is absent, id still holds that id when the chain ends.
        int id = R.id.licences_button;
        // findViewById searches the root and all its descendants, so a button nested at any depth
        // is found.
        SecondaryButton licencesButton = rootView.findViewById(id);
        if (licencesButton != null) {
            id = R.id.privacy_policy_button;
            SecondaryButton privacyPolicyButton = rootView.findViewById(id);
            if (privacyPolicyButton != null) {
                id = R.id.avoiding_scams_button;
                SecondaryButton avoidingScamsButton = rootView.findViewById(id);
                if (avoidingScamsButton != null) {
                    id = R.id.data_usage_button;
                    SecondaryButton dataUsageButton = rootView.findViewById(id);
                    if (dataUsageButton != null) {
                        id = R.id.accessibility_button;
                        SecondaryButton accessibilityButton = rootView.findViewById(id);
                        if (accessibilityButton != null) {
                            // The cast throws ClassCastException if the root is not a ScrollView,
                            // and only after all five views were found.
                            return new FragmentAboutBinding((ScrollView) rootView, licencesButton,
                                    privacyPolicyButton, avoidingScamsButton, dataUsageButton,
                                    accessibilityButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
