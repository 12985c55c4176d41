/*
 * Holds the main activity layout, whose root is a FrameLayout, and gives it back through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import scot.nhs.nss.checkin.R;

public final class ActivityMainBinding {
    private final FrameLayout rootView;

    private ActivityMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root appears only once the caller
        // places it somewhere itself.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((FrameLayout) rootView);
    }
}
