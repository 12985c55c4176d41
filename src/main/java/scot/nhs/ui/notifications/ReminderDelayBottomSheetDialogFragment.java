/*
 * Offers a bottom sheet for choosing how long to delay a reminder. onCreateView binds five buttons
 * by hand and throws naming the first missing view. onViewCreated attaches click listeners that
 * call back into this fragment. setReminderOption then forwards the choice to the activity-scoped
 * ManageNotificationsViewModel and dismisses the sheet. The binding is held in an auto-cleared
 * value keyed by a KProperty so that it is released with the view.
 */
package scot.nhs.ui.notifications;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.FragmentReminderDelayBottomSheetDialogBinding;

import common.AutoClearedKt;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.notifications.ManageNotificationsViewModel;
import reminders.ReminderOptionClickListener;

import scot.nhs.App;
import scot.nhs.common.AutoClearedValue;
import scot.nhs.data.local.repositories.ReminderDelay;

import uk.gov.ralvavo.components.atom.button.SecondaryButton;

public final class ReminderDelayBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Only index 1 is filled; both onCreateView and onViewCreated look up the binding through that
     * slot.
     */
    public static final KProperty[] bindingProperties;

    /**
     * The store and factory both come from the host activity, so this sheet shares its
     * ManageNotificationsViewModel with other screens of that activity.
     */
    public final Lazy viewModel =
            FragmentViewModelLazyKt.createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(ManageNotificationsViewModel.class),
                        new ViewModelStoreProvider(this),
                    new ViewModelFactoryProvider(this));

    /**
     * Holds the view binding and clears it with the view lifecycle, so it may only be read between
     * onCreateView and view destruction.
     */
    public final AutoClearedValue binding = AutoClearedKt.autoCleared(this);

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ReminderDelayBottomSheetDialogFragment.class),
                "binding",
                "getBinding()Lscot/nhs/databinding/FragmentReminderDelayBottomSheetDialogBinding;");
        Reflection.property1(bindingProperty);
        properties[1] = bindingProperty;
        bindingProperties = properties;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without a parent and unattached, so the layout's root is returned as-is for the
        // dialog to host.
        View root = LayoutInflater.from(this.getContext())
                .inflate(scot.nhs.nss.checkin.R.layout.fragment_reminder_delay_bottom_sheet_dialog,
                                (ViewGroup) null, false);

        // id always holds the view currently being checked, so a failed lookup reports that exact
        // view; for example, a missing two-hour button yields the resource name of
        // delay_two_hour_button.
        int id = scot.nhs.nss.checkin.R.id.cancel;
        SecondaryButton cancelButton;

        if (((cancelButton =
                (SecondaryButton) ViewBindings.findChildViewById(root, scot.nhs.nss.checkin.R.id.cancel))
            != null)) {
            id = scot.nhs.nss.checkin.R.id.delay_one_hour_button;
            SecondaryButton oneHourButton;
            if (((oneHourButton =
                    (SecondaryButton) ViewBindings.findChildViewById(root, scot.nhs.nss.checkin.R.id
                                                .delay_one_hour_button)) != null)) {
                id = scot.nhs.nss.checkin.R.id.delay_three_hour_button;
                SecondaryButton threeHourButton;
                if (((threeHourButton =
                        (SecondaryButton) ViewBindings.findChildViewById(root, scot.nhs.nss.checkin.R.id
                                                    .delay_three_hour_button)) != null)) {
                    id = scot.nhs.nss.checkin.R.id.delay_two_hour_button;
                    SecondaryButton twoHourButton;
                    if (((twoHourButton =
                            (SecondaryButton) ViewBindings.findChildViewById(root, scot.nhs.nss.checkin.R.id
                                                        .delay_two_hour_button)) != null)) {
                        id = scot.nhs.nss.checkin.R.id.no_reminder_button;
                        SecondaryButton noReminderButton;
                        if (((noReminderButton =
                                (SecondaryButton) ViewBindings.findChildViewById(root, scot.nhs.nss.checkin.R.id
                                                            .no_reminder_button)) != null)) {
                            // The cast assumes the layout's root element is a LinearLayout.
                            LinearLayout rootLayout = (LinearLayout) root;
                            FragmentReminderDelayBottomSheetDialogBinding binding =
                                    new
                                         FragmentReminderDelayBottomSheetDialogBinding(
                                            rootLayout,
                                            cancelButton,
                                            oneHourButton,
                                            threeHourButton,
                                            twoHourButton,
                                            noReminderButton
                                            );
                            KProperty[] properties = ReminderDelayBottomSheetDialogFragment.bindingProperties;
                            // The binding is stored first and then read back through the same
                            // property, so the returned view is the one the auto-cleared value
                            // holds.
                            this.binding.setValue(this, properties[1], binding);

                            LinearLayout bindingRoot =
                                    ((FragmentReminderDelayBottomSheetDialogBinding) this.binding.getValue(this,
                                        properties[1])).rootView;
                            Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                            return bindingRoot;
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentReminderDelayBottomSheetDialogBinding binding =
                (FragmentReminderDelayBottomSheetDialogBinding) this.binding.getValue(this, bindingProperties[1]);
        // Each button gets a listener carrying this fragment and its own index from 0 to 4; the
        // indices follow one, two and three hours, then no reminder, then cancel, not the order in
        // which the views were looked up.
        binding.oneHourButton.setOnClickListener(new
                        ReminderOptionClickListener(this, 0));
        binding.twoHourButton.setOnClickListener(new
                        ReminderOptionClickListener(this, 1));
        binding.threeHourButton.setOnClickListener(new
                        ReminderOptionClickListener(this, 2));
        binding.noReminderButton.setOnClickListener(new
                        ReminderOptionClickListener(this, 3));
        binding.cancelButton.setOnClickListener(new
                        ReminderOptionClickListener(this, 4));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), this
                                      .getTheme());
        // Opening fully expanded shows all five buttons at once, without a half-height peek state.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    /**
     * NONE goes through the permissions-dialog negative path instead of storing a delay. In both
     * cases the sheet dismisses itself afterwards.
     */
    public final void setReminderOption(ReminderDelay reminderDelay) {
        ManageNotificationsViewModel viewModel = (ManageNotificationsViewModel)
                this.viewModel.getValue();
        // Reading the lazy value creates or fetches the activity-scoped view model on first use.
        Objects.requireNonNull(viewModel);

        if (reminderDelay == ReminderDelay.NONE) {
            viewModel.onPermissionsDialogNegativeButtonClicked();
        } else {
            viewModel.setReminderDelay(reminderDelay);
        }

        this.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The component is fetched but its result is not kept, so nothing is injected here.
        App.Companion.get(this.requireContext()).getAppComponent();
    }
}
