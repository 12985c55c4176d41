/*
 * Gathers the notification settings views so the fragment reaches them as fields: the switch row,
 * and the reminder delay card and row. getRoot gives the ScrollView to use as the fragment's view.
 */
package databinding;

import android.widget.ScrollView;

import com.google.android.material.card.MaterialCardView;

import uk.gov.ralvavo.components.molecule.item.MultiColumnRowView;
import uk.gov.ralvavo.components.molecule.item.SwitchRowView;

/**
 * Holds the views of fragment_manage_notifications, whose root is a ScrollView. The fragment looks
 * the views up itself and hands them to the constructor.
 */
public final class FragmentManageNotificationsBinding {
    private final ScrollView rootView;
    public final SwitchRowView notificationsSwitchRow;
    public final MaterialCardView reminderDelayCard;
    public final MultiColumnRowView reminderDelayRow;

    /**
     * Views are stored as given, without checks; the fields are final, so a new view tree needs a
     * new binding.
     */
    public FragmentManageNotificationsBinding(ScrollView rootView, SwitchRowView notificationsSwitchRow,
            MaterialCardView reminderDelayCard, MultiColumnRowView reminderDelayRow) {
        this.rootView = rootView;
        this.notificationsSwitchRow = notificationsSwitchRow;
        this.reminderDelayCard = reminderDelayCard;
        this.reminderDelayRow = reminderDelayRow;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
