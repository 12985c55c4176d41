/*
 * Turns a Bundle of strings and ints into a Material alert dialog. Button clicks and cancellation
 * are reported back by dialog id. DialogModel.createDialog writes the arguments and
 * setDialogTarget records the receiving fragment. onCreateDialog reads the arguments back and
 * attaches a DialogButtonListener to each button, and onCancel reads the same id. Every callback
 * is looked up from getTargetFragment() when the event happens, not when the dialog is built.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import scot.nhs.nss.checkin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the alert dialog from the arguments written by DialogModel.createDialog. Clicks and
 * cancellation go to the parent from getTargetFragment(), only when it implements AlertDialogCallback.
 */
public final class AlertDialogFragment extends DialogFragment {
    public static final AlertDialogFragment.Companion Companion = new AlertDialogFragment.Companion(null);

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // requireArguments throws when no arguments were set, so this fragment only works when it
        // is created with an arguments Bundle such as the one createDialog builds.
        Bundle arguments = requireArguments();
        String title = arguments.getString("title");
        String message = arguments.getString("message");
        // The -1 default doubles as "no icon", so a Bundle without an "icon" key behaves like one
        // holding -1.
        int iconRes = arguments.getInt("icon", -1);
        // getInt gives 0 when "id" is absent; createDialog always writes it, using -1 when the
        // model has no id.
        int dialogId = arguments.getInt("id");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        if (title != null) {
            builder.setTitle(title);
        }
        int showNegative = 0;
        if (message != null) {
            builder.setMessage(message);
        }
        if (iconRes != -1) {
            Context context = requireContext();
            Drawable drawable = context.getDrawable(iconRes);
            // getDrawable can return null, and checkNotNull then fails here instead of passing
            // null on to setTint.
            Intrinsics.checkNotNull(drawable);
            drawable.setTint(requireContext().getColor(R.color.hmrc_blue));
            builder.setIcon(drawable);
        }
        String positiveText = arguments.getString("positive_button_text");
        // An empty positive text counts as missing, so the dialog can end up with no positive
        // button at all.
        if (!(positiveText == null || positiveText.length() == 0)) {
            // Action 0 makes the listener call onPositiveClick.
            DialogButtonListener positiveListener = new DialogButtonListener(this, dialogId, 0);
            builder.setPositiveButton(positiveText, positiveListener);
        }
        String negativeCheck = arguments.getString("negative_button_text");
        if (!(negativeCheck == null || negativeCheck.length() == 0)) {
            showNegative = 1;
        }
        // The negative text is read once to set showNegative and again for the button; both reads
        // see the same Bundle value. Action 1 makes the listener call onNegativeClick.
        if (showNegative != 0) {
            String negativeText = arguments.getString("negative_button_text");
            DialogButtonListener negativeListener = new DialogButtonListener(this, dialogId, 1);
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /**
     * Rejects a target that uses a different manager. Also rejects one whose getTargetFragment() chain reaches
     * this fragment, since that would form a cycle. The dialog id is stored as the target request code.
     */
    public final <T extends Fragment & AlertDialogFragment.AlertDialogCallback> void setDialogTarget(T target) {
        // The id is read before either check, so a fragment without arguments fails here even when
        // the target is valid.
        int dialogId = requireArguments().getInt("id");
        FragmentManager fragmentManager = getFragmentManager();
        FragmentManager other = target.getFragmentManager();
        // If either manager is null, for example for a fragment not yet added, this check is
        // skipped.
        if (fragmentManager != null && other != null && fragmentManager != other) {
            throw new IllegalArgumentException("Fragment " + target + " must share the same FragmentManager to be set as a target fragment");
        }
        Fragment fragment = target;
        // Follows target, then its target, and so on until null; reaching this fragment means the
        // new link would close a loop.
        while (true) {
            if (fragment == null) {
                break;
            } else if (fragment != this) {
                fragment = fragment.getTargetFragment();
            } else {
                throw new IllegalArgumentException("Setting " + target + " as the target of " + this + " would create a target cycle");
            }
        }
        // The target and the dialog id go through the fragment's target API.
        setTargetFragment(target, dialogId);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // A null target, or one that does not implement AlertDialogCallback, gets no notification.
        // The id passed on is the same one the button listeners pass.
        Fragment fragment = getTargetFragment();
        AlertDialogFragment.AlertDialogCallback alertDialogCallback = null;
        if (fragment instanceof AlertDialogFragment.AlertDialogCallback) {
            alertDialogCallback = (AlertDialogFragment.AlertDialogCallback) fragment;
        }
        if (alertDialogCallback != null) {
            alertDialogCallback.onDialogCancelled(requireArguments().getInt("id"));
        }
    }

    /**
     * Implemented by the target fragment. Each method receives the "id" argument, which is -1 when
     * the DialogModel had no id.
     */
    public interface AlertDialogCallback {
        void onDialogCancelled(int dialogId);

        void onNegativeClick(int dialogId);

        void onPositiveClick(int dialogId);
    }

    /**
     * Holds no state; createDialog only checks it for null and then constructs the fragment
     * itself.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
