/*
 * Binds the title, chevron image and two containers of a summary row whose views are inflated
 * straight into a caller-supplied parent. inflate attaches the layout to that parent and then
 * binds against the parent itself, so getRoot returns the parent rather than a separate view. bind
 * looks up the four views in order and throws on the first one it cannot find.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentSummaryRowBinding {
  private final View rootView;

  public final ImageView imageChevron;

  public final LinearLayout layoutSummaryContent;

  public final LinearLayout rowContainer;

  public final TextView textTitle;

  private ComponentSummaryRowBinding(View rootView, ImageView imageChevron,
      LinearLayout layoutSummaryContent, LinearLayout rowContainer,
      TextView textTitle) {
    this.rootView = rootView;
    this.imageChevron = imageChevron;
    this.layoutSummaryContent = layoutSummaryContent;
    this.rowContainer = rowContainer;
    this.textTitle = textTitle;
  }

  public View getRoot() {
    return rootView;
  }

  public static ComponentSummaryRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated content to parent,
    // which is why parent is required.
    inflater.inflate(R.layout.component_summary_row, parent);
    return bind(parent);
  }

  public static ComponentSummaryRowBinding bind(View rootView) {
    int id  = R.id.image_chevron;
    // id always holds the last ID looked up, so the break reports that one. If several views are
    // missing, only the first in order is named: chevron, content, container, then title.
    missingId: {
      ImageView imageChevron = rootView.findViewById(id);
      if (imageChevron == null) {
        break missingId;
      }

      id = R.id.layout_summary_content;
      LinearLayout layoutSummaryContent = rootView.findViewById(id);
      if (layoutSummaryContent == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = rootView.findViewById(id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ComponentSummaryRowBinding(rootView, imageChevron, layoutSummaryContent, rowContainer,
          textTitle);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
