/*
 * Gathers the reminder delay sheet's root and its five buttons as public final fields, so the
 * sheet reaches each button directly.
 */
package databinding;

import android.widget.LinearLayout;

import uk.gov.ralvavo.components.atom.button.SecondaryButton;

/**
 * Holds the views of fragment_reminder_delay_bottom_sheet_dialog, whose root is a LinearLayout.
 * The sheet looks the buttons up itself and hands them over in id order (cancel, one, three, two
 * hours, no reminder).
 */
public final class FragmentReminderDelayBottomSheetDialogBinding {
    public final LinearLayout rootView;
    public final SecondaryButton cancelButton;
    public final SecondaryButton oneHourButton;
    public final SecondaryButton threeHourButton;
    public final SecondaryButton twoHourButton;
    public final SecondaryButton noReminderButton;

    /**
     * Three hours comes before two here, so passing the buttons in hour order would swap those two
     * fields; nothing is checked, so such a mix-up shows only at run time.
     */
    public FragmentReminderDelayBottomSheetDialogBinding(LinearLayout rootView, SecondaryButton cancelButton,
            SecondaryButton oneHourButton, SecondaryButton threeHourButton, SecondaryButton twoHourButton,
            SecondaryButton noReminderButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.oneHourButton = oneHourButton;
        this.threeHourButton = threeHourButton;
        this.twoHourButton = twoHourButton;
        this.noReminderButton = noReminderButton;
    }
}
