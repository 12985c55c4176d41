/*
 * Shows a notifications screen with an on/off switch and a reminder-delay card, backed by a
 * ManageNotificationsViewModel kept in the activity's view model store. onCreateView binds the
 * three required child views by hand. onViewCreated redraws them from the observed view state and
 * collects one-off events that navigate, show a dialog or open system notification settings. User
 * input goes back to the view model through small listener classes and the alert-dialog callbacks,
 * which act only on dialog id 0. onResume checks the channel again each time the screen returns to
 * the foreground.
 */
package scot.nhs.ui.notifications

import accessibility.ActionAccessibilityDelegate
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.card.MaterialCardView
import databinding.FragmentManageNotificationsBinding
import app.details.DetailsViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.dialog.AlertDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.notifications.ManageNotificationsViewModel
import app.notifications.ManageNotificationsViewModel.ManageNotificationsEvent
import scot.nhs.App
import scot.nhs.data.local.repositories.ReminderDelay
import scot.nhs.nss.checkin.R
import uk.gov.ralvavo.components.molecule.item.MultiColumnRowView
import uk.gov.ralvavo.components.molecule.item.SwitchRowView
import common.autoCleared as autoClearedValue

class ManageNotificationsFragment : Fragment(), AlertDialogFragment.AlertDialogCallback {
    lateinit var viewModelFactory: DetailsViewModelFactory

    /**
     * Scoped to the activity's store, so fragments of the same activity asking for this class
     * share one instance; viewModelFactory must already be set by onAttach before the first
     * access.
     */
    private val viewModel: ManageNotificationsViewModel by createViewModelLazy(
        ManageNotificationsViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory }
    )

    private var binding by autoClearedValue<FragmentManageNotificationsBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.get(requireContext()).appComponent
        // The factory is built here because the app component is reached through the attached
        // context; the providers and the trailing 4 are passed to it unchanged.
        viewModelFactory = DetailsViewModelFactory(appComponent.checkOutPromptPreferencesProvider, appComponent.notificationManagerWrapperProvider, 4)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manage_notifications, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.notifications_switch_row
        val switchRow = ViewBindings.findChildViewById<View>(view, R.id.notifications_switch_row) as SwitchRowView?
        if (switchRow != null) {
            missingId = R.id.reminder_delay_card
            val card = ViewBindings.findChildViewById<View>(view, R.id.reminder_delay_card) as MaterialCardView?
            if (card != null) {
                missingId = R.id.reminder_delay_row
                val delayRow = ViewBindings.findChildViewById<View>(view, R.id.reminder_delay_row) as MultiColumnRowView?
                if (delayRow != null) {
                    // The layout root is cast to ScrollView, so the layout's root must be a
                    // ScrollView or this line throws ClassCastException.
                    binding = FragmentManageNotificationsBinding(view as ScrollView, switchRow, card, delayRow)
                    return binding.root
                }
            }
        }
        // If the switch row is found but the card is not, missingId still holds
        // reminder_delay_card here, so the exception names the card.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // When the channel is off on return, the same path as declining the permission dialog
        // runs, so changes made in system settings reach the view model.
        if (!viewModel.permissionsChecker.isChannelEnabled) viewModel.onPermissionsDialogNegativeButtonClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            viewState.observe(viewLifecycleOwner) {
                val switchRow = binding.notificationsSwitchRow
                // A no-op listener is installed before setChecked so the programmatic update does
                // not trigger NotificationSwitchListener and call back into the view model; the
                // real listener is restored right after.
                switchRow.setCheckedChangedListener(NoOpBooleanListener)
                switchRow.setChecked(it.hasNotificationsEnabled)
                switchRow.setCheckedChangedListener(NotificationSwitchListener(this@ManageNotificationsFragment))

                val delayItemText = getString(it.reminderDelay)
                val delayRow = binding.reminderDelayRow
                delayRow.setText3(delayItemText)

                val card = binding.reminderDelayCard
                card.contentDescription = resources.getString(R.string.manage_notifications_reminder_delay_content_desc, delayItemText)
                // With notifications off, the card stops being clickable, and the accessibility
                // delegate below gets the same flag.
                if (it.hasNotificationsEnabled) {
                    card.setOnClickListener(ReminderDelayClickListener(this@ManageNotificationsFragment))
                } else {
                    card.isClickable = false
                }
                val actionText = getString(R.string.manage_notifications_reminder_delay_tap_action)
                val clickAction = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionText)
                ViewCompat.setAccessibilityDelegate(card, ActionAccessibilityDelegate(it.hasNotificationsEnabled, clickAction))
            }

            // Events are collected only while the view is started, inside the view's lifecycle
            // scope, so collection ends when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                eventFlow.collect(NavigationEventCollector(this@ManageNotificationsFragment))
            }
        }
    }

    private object NoOpBooleanListener : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
        }
    }

    private class NotificationSwitchListener(private val fragment: ManageNotificationsFragment) : (Boolean) -> Unit {
        override fun invoke(newValue: Boolean) {
            // Switching on sets the delay to TWO; switching off reuses the handler for a declined
            // permission dialog.
            if (newValue) {
                with(fragment.viewModel) { setReminderDelay(ReminderDelay.TWO) }
            } else {
                with(fragment.viewModel) { onPermissionsDialogNegativeButtonClicked() }
            }
        }
    }

    private class ReminderDelayClickListener(private val fragment: ManageNotificationsFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            with(fragment.viewModel) { onSetReminderDelayClicked() }
        }
    }

    private class NavigationEventCollector(private val fragment: ManageNotificationsFragment) : FlowCollector<ManageNotificationsEvent> {

        override suspend fun emit(value: ManageNotificationsEvent) {
            when (value) {
                is ManageNotificationsEvent.Navigation -> fragment.findNavController().navigate(value.navId)
                is ManageNotificationsEvent.ShowDialog -> value.dialog.createDialog(fragment.requireContext()).run {
                    // Making this fragment the dialog target routes its button clicks and
                    // cancellation to onPositiveClick, onNegativeClick and onDialogCancelled
                    // below.
                    setDialogTarget(fragment)
                    show(fragment.parentFragmentManager, "dialog")
                }
                is ManageNotificationsEvent.OpenNotificationSettings -> {
                    val openChannelSettings = value.openChannelSettings
                    // From API 26 (O) onward, either the single channel's settings or the app's
                    // notification settings open; older versions get the settings action and the
                    // app_package and app_uid extras by their raw names.
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (openChannelSettings) Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireActivity().packageName)
                            putExtra(Settings.EXTRA_CHANNEL_ID, "check_out_notification_channel")
                        } else Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireActivity().packageName)
                        }
                    } else {
                        Intent().apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", fragment.requireContext().packageName)
                            putExtra("app_uid", fragment.requireContext().applicationInfo.uid)
                        }
                    }
                    fragment.startActivity(intent)
                }
            }
        }
    }

    companion object {}

    override fun onNegativeClick(which: Int) {
        // Only dialog id 0 is handled; any other id is ignored.
        when (which) {
            0 -> viewModel.onPermissionsDialogNegativeButtonClicked()
        }
    }

    override fun onPositiveClick(which: Int) {
        when (which) {
            0 -> {
                with(viewModel) {
                    // Both values are read at click time: granted=true with enabled=false gives
                    // true, while granted=false gives false whatever the channel state.
                    val isPermissionGranted = permissionsChecker.isPermissionGranted
                    val isChannelEnabled = permissionsChecker.isChannelEnabled
                    val shouldNavigateToChannellingScreen = isPermissionGranted && !isChannelEnabled
                    // Run in the view model's scope rather than the fragment's, so the suspend
                    // call is tied to the view model's lifetime and not the view's.
                    viewModelScope.launch {
                        onPermissionsDialogPositiveButtonClicked(shouldNavigateToChannellingScreen)
                    }
                }
            }
        }
    }

    override fun onDialogCancelled(which: Int) {
        // Cancelling dialog 0 has the same effect as its negative button.
        if (which == 0) viewModel.onPermissionsDialogNegativeButtonClicked()
    }
}
