/*
 * Binds fragment_data_usage by finding its one PrimaryButton child, camera_body, and pairing it
 * with the root cast to ScrollView. bind is the only way in, since the constructor is private, and
 * getRoot returns that same root.
 */
package scot.nhs.databinding;

import android.view.View;
import android.widget.ScrollView;
import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scot.nhs.nss.checkin.R;

/**
 * Views of fragment_data_usage: the button under the notice.
 */
public final class FragmentDataUsageBinding implements ViewBinding {
  private final ScrollView rootView;

  public final PrimaryButton cameraBody;

  private FragmentDataUsageBinding(ScrollView rootView,
      PrimaryButton cameraBody) {
    this.rootView = rootView;
    this.cameraBody = cameraBody;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentDataUsageBinding bind(View rootView) {
    // The first missing view ends the lookups; its resource name goes in the message.
    int id;
    // The labeled block lets a failed lookup break out to the shared throw below, while success
    // returns from inside it. The ScrollView cast throws ClassCastException for any other root
    // type.
    missingId: {
      id = R.id.camera_body;
      PrimaryButton cameraBody = ViewBindings.findChildViewById(rootView, id);
      if (cameraBody == null) {
        break missingId;
      }

      return new FragmentDataUsageBinding((ScrollView) rootView, cameraBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
