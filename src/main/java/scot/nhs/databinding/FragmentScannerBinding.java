/*
 * Binds the scanner screen: a FrameLayout root with the camera preview, the layout around it, the
 * overlay drawn over it, the permission-denied card and a settings button. inflate builds the tree
 * from the scanner layout and passes it straight to bind. bind gathers the five views by id in
 * field order and returns a binding holding them all, or throws naming the first absent one. Every
 * field is final and set once in the private constructor, so a binding never holds a null view.
 */
package scot.nhs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import uk.gov.ralvavo.components.atom.button.PrimaryButton;
import scot.nhs.ui.scanner.camera.CameraSourcePreview;
import scot.nhs.ui.scanner.camera.GraphicOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scot.nhs.nss.checkin.R;

/**
 * Views of fragment_scanner: the camera preview with its overlay, and the permission card.
 */
public final class FragmentScannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CameraSourcePreview cameraSourcePreview;

  public final FrameLayout scannerLayout;

  public final GraphicOverlay scannerOverlay;

  public final MaterialCardView scannerPermissionDeniedCard;

  public final PrimaryButton settingsButton;

  private FragmentScannerBinding(FrameLayout rootView,
      CameraSourcePreview cameraSourcePreview,
      FrameLayout scannerLayout,
      GraphicOverlay scannerOverlay,
      MaterialCardView scannerPermissionDeniedCard,
      PrimaryButton settingsButton) {
    this.rootView = rootView;
    this.cameraSourcePreview = cameraSourcePreview;
    this.scannerLayout = scannerLayout;
    this.scannerOverlay = scannerOverlay;
    this.scannerPermissionDeniedCard = scannerPermissionDeniedCard;
    this.settingsButton = settingsButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With the attach flag false, inflate returns the new root rather than parent, which is what
    // bind needs. parent still supplies layout params for the root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScannerBinding bind(View rootView) {
    // The first missing view ends the lookups; its resource name goes in the message.
    int id;
    // Each step stores its id before searching, so the break leaves with the failing id. If the
    // overlay is absent, the message names scanner_overlay and the card and button are never
    // looked up.
    missingId: {
      id = R.id.camera_source_preview;
      CameraSourcePreview cameraSourcePreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraSourcePreview == null) {
        break missingId;
      }

      id = R.id.scanner_layout;
      FrameLayout scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }

      id = R.id.scanner_overlay;
      GraphicOverlay scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.id.scanner_permission_denied_card;
      MaterialCardView scannerPermissionDeniedCard = ViewBindings.findChildViewById(rootView, id);
      if (scannerPermissionDeniedCard == null) {
        break missingId;
      }

      id = R.id.settings_button;
      PrimaryButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new FragmentScannerBinding((FrameLayout) rootView, cameraSourcePreview, scannerLayout, scannerOverlay, scannerPermissionDeniedCard, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
