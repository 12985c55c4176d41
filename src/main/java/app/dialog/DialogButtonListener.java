/*
 * Sends a dialog button click to the target fragment of its AlertDialogFragment. The action code
 * fixed at construction picks the positive or the negative callback. onCreateDialog creates one
 * instance per button, passing 0 for positive and 1 for negative. The target is looked up on each
 * click, so a target set after the dialog was built still receives it.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * 0 means positive; any other value, including 1, goes to the negative callback.
     */
    public final int action;
    public final AlertDialogFragment owner;
    public final int dialogId;

    public DialogButtonListener(AlertDialogFragment owner, int dialogId, int action) {
        this.action = action;
        this.owner = owner;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        AlertDialogFragment.AlertDialogCallback listener = null;
        switch (action) {
            case 0:
                {
                    Fragment fragment = this.owner;
                    int id = this.dialogId;
                    // Fails if owner is null, before getTargetFragment is reached.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Fragment parent = fragment.getTargetFragment();
                    // A null target, or one without the interface, makes the click do nothing.
                    if (parent instanceof AlertDialogFragment.AlertDialogCallback) {
                        listener = (AlertDialogFragment.AlertDialogCallback) parent;
                    }
                    if (listener != null) {
                        listener.onPositiveClick(id);
                        return;
                    }
                    return;
                }
            default:
                {
                    Fragment fragment = this.owner;
                    int id = this.dialogId;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Fragment parent = fragment.getTargetFragment();
                    if (parent instanceof AlertDialogFragment.AlertDialogCallback) {
                        listener = (AlertDialogFragment.AlertDialogCallback) parent;
                    }
                    if (listener != null) {
                        listener.onNegativeClick(id);
                        return;
                    }
                    return;
                }
        }
    }
}
