package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h_2;

import scot.nhs.nss.checkin.R;

import t2.z0_2;

import w6.e_2;

/**
 * Builds the alert dialog from the arguments written by DialogModel.createDialog. Clicks and
 * cancellation go to the parent from y(), only when it implements AlertDialogCallback.
 */
public final class AlertDialogFragment extends k0.a_2 {
    public static final AlertDialogFragment.Companion Companion = new AlertDialogFragment.Companion(null);

    @Override
    public Dialog l0(Bundle bundle) {
        Bundle arguments = Y();
        String title = arguments.getString("title");
        String message = arguments.getString("message");
        // The default -1 matches the "no icon" value that DialogModel writes.
        int iconRes = arguments.getInt("icon", -1);
        // DialogModel always writes this key. A fragment built without it reports id 0.
        int dialogId = arguments.getInt("id");
        o3.b_2 builder = new o3.b_2(X());
        if (title != null) {
            builder.a.d = title;
        }
        int showNegative = 0;
        if (message != null) {
            builder.a.f = message;
        }
        if (iconRes != -1) {
            Context context = X();
            Object atomicInteger = v.a_2.a;
            Drawable drawable = context.getDrawable(iconRes);
            z0_2.c(drawable);
            // The icon is tinted with a fixed app color whatever the drawable's own color.
            drawable.setTint(X().getColor(R.color.hmrc_blue));
            builder.a.c = drawable;
        }
        String positiveText = arguments.getString("positive_button_text");
        // Null or empty text adds no positive button. Its clicks then never reach the callback.
        if (!(positiveText == null || positiveText.length() == 0)) {
            DialogButtonListener listener = new DialogButtonListener(this, dialogId, 0);
            builder.a.g = positiveText;
            builder.a.h = listener;
        }
        String negativeCheck = arguments.getString("negative_button_text");
        // The negative button follows the same rule: shown only when its text is non-empty.
        if (!(negativeCheck == null || negativeCheck.length() == 0)) {
            showNegative = 1;
        }
        if (showNegative != 0) {
            String negativeText = arguments.getString("negative_button_text");
            DialogButtonListener listener2 = new DialogButtonListener(this, dialogId, 1);
            AlertController.b_2 params = builder.a;
            params.i = negativeText;
            params.j = listener2;
        }
        return builder.a();
    }

    /**
     * Rejects a target that uses a different manager. Also rejects one whose y() chain reaches
     * this fragment, since that would form a cycle. The dialog id is stored in m.
     */
    public final <T extends Fragment & AlertDialogFragment.AlertDialogCallback> void setDialogTarget(T target) {
        int dialogId = Y().getInt("id");
        h_2 fragmentManager = this.v_3;
        h_2 other = target.v_3;
        if (fragmentManager != null && other != null && fragmentManager != other) {
            throw new IllegalArgumentException(k0.b_2.a("Fragment ", target, " must share the same FragmentManager to be set as a target fragment"));
        }
        Fragment fragment = target;
        while (true) {
            if (fragment == null) {
                break;
            } else if (fragment != this) {
                fragment = fragment.y();
            } else {
                throw new IllegalArgumentException("Setting " + target + " as the target of " + this + " would create a target cycle");
            }
        }
        // When both have a manager, target.i is kept in l. Otherwise a direct reference is held in
        // k.
        if (this.v_3 != null && target.v_3 != null) {
            this.l = target.i;
            this.k = null;
        } else {
            this.l = null;
            this.k = target;
        }
        this.m = dialogId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        z0_2.e(dialog, "dialog");
        Fragment fragment = y();
        AlertDialogFragment.AlertDialogCallback alertDialogCallback = null;
        if (fragment instanceof AlertDialogFragment.AlertDialogCallback) {
            alertDialogCallback = (AlertDialogFragment.AlertDialogCallback) fragment;
        }
        if (alertDialogCallback != null) {
            // Cancelling reports the same id as the button clicks.
            alertDialogCallback.onDialogCancelled(Y().getInt("id"));
        }
    }

    public interface AlertDialogCallback {
        void onDialogCancelled(int dialogId);

        void onNegativeClick(int dialogId);

        void onPositiveClick(int dialogId);
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }
    }
}
