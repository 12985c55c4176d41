/*
 * A click listener bound to one fragment and one option index. Each click maps the index to a
 * ReminderDelay and hands it to the fragment's setReminderOption. The constructor checks through
 * Intrinsics that the fragment is non-null and throws otherwise.
 */
package reminders;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import scot.nhs.data.local.repositories.ReminderDelay;
import scot.nhs.ui.notifications.ReminderDelayBottomSheetDialogFragment;

/**
 * One listener class serves the five bottom-sheet buttons: options 0 to 3 pick one, two or three
 * hours or no reminder, and option 4 (cancel) only closes the sheet.
 */
public final class ReminderOptionClickListener implements View.OnClickListener {
    public final ReminderDelayBottomSheetDialogFragment fragment;
    public final int option;

    public ReminderOptionClickListener(ReminderDelayBottomSheetDialogFragment fragment, int option) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0:
                this.fragment.setReminderOption(ReminderDelay.ONE);
                return;
            case 1:
                this.fragment.setReminderOption(ReminderDelay.TWO);
                return;
            case 2:
                this.fragment.setReminderOption(ReminderDelay.THREE);
                return;
            case 3:
                this.fragment.setReminderOption(ReminderDelay.NONE);
                return;
            // Every index outside 0 to 3 dismisses the sheet without choosing a delay, not just 4;
            // -1 or 9 does the same.
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
