/*
 * Gives the home screen's code typed, final references to seventeen views of fragment_home plus
 * its FrameLayout root. inflate builds the layout and then calls bind. bind resolves each view by
 * id in turn through find, which throws on the first id not present, so a binding never holds a
 * missing view. The constructor is private, so inflate and bind are the only ways to get one.
 */
package scot.nhs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import scot.nhs.nss.checkin.R;

import uk.gov.ralvavo.components.organism.information.InformationMessageCardView;

/**
 * Holds the home screen's views (layout fragment_home): the two cards, the banner, the clock and
 * the buttons.
 */
public final class FragmentHomeBinding {
  private final FrameLayout rootView;

  public final Button homeCheckInButton;

  public final Button homeCheckOutButton;

  public final Button homeCheckInToAnotherVenueButton;

  public final Button editDetailsButton;

  public final Button aboutButton;

  public final Button venueInfoButton;

  public final Button testInfoButton;

  public final Button manageNotificationsButton;

  public final ProgressBar progressBar;

  public final LinearLayout checkedOutCard;

  public final LinearLayout checkedInCard;

  public final InformationMessageCardView bannerInfoMessage;

  public final TextView homeCheckedInHeading;

  public final TextView homeCheckedInBody1;

  public final TextView homeCheckedInBody2;

  public final TextView homeCheckedOutBody;

  public final TextView homeTime;

  /**
   * Takes each view as given and checks none of them; bind has already rejected nulls through
   * find.
   */
  private FragmentHomeBinding(FrameLayout rootView,
      Button homeCheckInButton,
      Button homeCheckOutButton,
      Button homeCheckInToAnotherVenueButton,
      Button editDetailsButton,
      Button aboutButton,
      Button venueInfoButton,
      Button testInfoButton,
      Button manageNotificationsButton,
      ProgressBar progressBar,
      LinearLayout checkedOutCard,
      LinearLayout checkedInCard,
      InformationMessageCardView bannerInfoMessage,
      TextView homeCheckedInHeading,
      TextView homeCheckedInBody1,
      TextView homeCheckedInBody2,
      TextView homeCheckedOutBody,
      TextView homeTime) {
    this.rootView = rootView;
    this.homeCheckInButton = homeCheckInButton;
    this.homeCheckOutButton = homeCheckOutButton;
    this.homeCheckInToAnotherVenueButton = homeCheckInToAnotherVenueButton;
    this.editDetailsButton = editDetailsButton;
    this.aboutButton = aboutButton;
    this.venueInfoButton = venueInfoButton;
    this.testInfoButton = testInfoButton;
    this.manageNotificationsButton = manageNotificationsButton;
    this.progressBar = progressBar;
    this.checkedOutCard = checkedOutCard;
    this.checkedInCard = checkedInCard;
    this.bannerInfoMessage = bannerInfoMessage;
    this.homeCheckedInHeading = homeCheckedInHeading;
    this.homeCheckedInBody1 = homeCheckedInBody1;
    this.homeCheckedInBody2 = homeCheckedInBody2;
    this.homeCheckedOutBody = homeCheckedOutBody;
    this.homeTime = homeTime;
  }

  /**
   * Returns the root that bind received, already cast to FrameLayout.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent; parent, when given, still supplies the layout params. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // Lookups run in field order, and the first missing id stops bind, so later ids are never
    // queried.
    Button homeCheckInButton = find(rootView, R.id.home_check_in_button);
    Button homeCheckOutButton = find(rootView, R.id.home_check_out_button);
    Button homeCheckInToAnotherVenueButton = find(rootView, R.id.home_check_in_to_another_venue_button);
    Button editDetailsButton = find(rootView, R.id.edit_details_button);
    Button aboutButton = find(rootView, R.id.about_button);
    Button venueInfoButton = find(rootView, R.id.venue_info_button);
    Button testInfoButton = find(rootView, R.id.test_info_button);
    Button manageNotificationsButton = find(rootView, R.id.manage_notifications_button);
    ProgressBar progressBar = find(rootView, R.id.progress_bar);
    LinearLayout checkedOutCard = find(rootView, R.id.checked_out_card);
    LinearLayout checkedInCard = find(rootView, R.id.checked_in_card);
    InformationMessageCardView bannerInfoMessage = find(rootView, R.id.banner_info_message);
    TextView homeCheckedInHeading = find(rootView, R.id.home_checked_in_heading);
    TextView homeCheckedInBody1 = find(rootView, R.id.home_checked_in_body_1);
    TextView homeCheckedInBody2 = find(rootView, R.id.home_checked_in_body_2);
    TextView homeCheckedOutBody = find(rootView, R.id.home_checked_out_body);
    TextView homeTime = find(rootView, R.id.home_time);
    // The root is cast last, so a layout whose root is not a FrameLayout throws ClassCastException
    // only after all seventeen views were found.
    return new FragmentHomeBinding((FrameLayout) rootView, homeCheckInButton, homeCheckOutButton,
        homeCheckInToAnotherVenueButton, editDetailsButton, aboutButton, venueInfoButton,
        testInfoButton, manageNotificationsButton, progressBar, checkedOutCard, checkedInCard,
        bannerInfoMessage, homeCheckedInHeading, homeCheckedInBody1, homeCheckedInBody2,
        homeCheckedOutBody, homeTime);
  }

  // A missing child fails at once, with its resource name in the message.
  private static <T extends View> T find(View rootView, int id) {
    // T is erased here, so no cast happens in find. A view of the wrong class fails with
    // ClassCastException at the assignment in bind instead.
    T view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName expands the numeric id into its resource name, so the message says which
      // view is missing rather than giving a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
