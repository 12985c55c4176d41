/*
 * Wraps a layout whose root is itself a TextInputLayout, with no child views bound. getRoot and
 * getRootTextInputLayout return the same object, one typed as View and the other as
 * TextInputLayout.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import uk.gov.ralvavo.components.R;

public final class ComponentTextInputBinding {
  private final TextInputLayout rootView;

  private ComponentTextInputBinding(TextInputLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public TextInputLayout getRootTextInputLayout() {
    return rootView;
  }

  public static ComponentTextInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentTextInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws here with the message rootView. A non-null root of another type throws
   * ClassCastException at the cast below.
   */
  public static ComponentTextInputBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentTextInputBinding((TextInputLayout) rootView);
  }
}
