/*
 * Backs the notification-management screen. Each user choice is written to
 * CheckOutPromptPreferences, and the ViewState is then rebuilt by reading those preferences back.
 * One-off actions go out as events through a channel rather than as state: navigation, opening the
 * system notification settings, and showing the permission dialog.
 */
package app.notifications

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.prefs.CheckOutPromptPreferences
import app.dialog.DialogModel
import app.text.FormattedString
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import scot.nhs.data.local.repositories.ReminderDelay
import scot.nhs.nss.checkin.R

class ManageNotificationsViewModel(
  val settings: CheckOutPromptPreferences,
  val permissionsChecker: NotificationManagerWrapper
) : ViewModel() {

  /**
   * With no capacity given, Channel is a rendezvous channel, so each send suspends until the
   * screen collects the event. That is why every send is launched in viewModelScope. receiveAsFlow
   * delivers each event to a single collector.
   */
  private val events = Channel<ManageNotificationsEvent>()
  val eventFlow = events.receiveAsFlow()

  /**
   * Seeded from the stored preferences so that the first observer sees the saved switch state and
   * delay label.
   */
  private val mutableViewState = MutableLiveData(
    ViewState(hasNotificationsEnabled = settings.isCheckOutPromptRemindersEnabled, settings.checkOutPromptDelay.labelRes)
  )
  val viewState: LiveData<ViewState> = mutableViewState

  sealed class ManageNotificationsEvent {
    data class Navigation(@IdRes val navId: Int): ManageNotificationsEvent()
    data class OpenNotificationSettings(val openChannelSettings: Boolean): ManageNotificationsEvent()
    data class ShowDialog(val dialog: DialogModel): ManageNotificationsEvent()
  }

  data class ViewState(
    val hasNotificationsEnabled: Boolean,
    @StringRes val reminderDelay: Int
  )

  /**
   * Declining the permission dialog turns reminders off and stores NONE, so reminders do not stay
   * enabled without notification permission.
   */
  fun onPermissionsDialogNegativeButtonClicked() {
    settings.isCheckOutPromptRemindersEnabled = false
    settings.checkOutPromptDelay = ReminderDelay.NONE
    permissionsChecker.resetPermissionsState()

    viewModelScope.launch {
      refreshNotificationState()
    }
  }

  /**
   * NONE is stored with reminders disabled, and any other delay is stored with them enabled. For
   * example, picking a non-NONE delay sets the flag true and saves that delay.
   */
  fun setReminderDelay(delay: ReminderDelay) {
    if (delay == ReminderDelay.NONE) {
      settings.isCheckOutPromptRemindersEnabled = false
      settings.checkOutPromptDelay = ReminderDelay.NONE
    } else {
      settings.isCheckOutPromptRemindersEnabled = true
      settings.checkOutPromptDelay = delay
    }

    viewModelScope.launch {
      refreshNotificationState()
    }

    // Reminders need notification permission, so ask the user to grant it
    if (!permissionsChecker.areNotificationsEnabled()) {
      viewModelScope.launch {
        events.send(ManageNotificationsEvent.ShowDialog(permissionsDialog))
      }
    }
  }

  /**
   * The flag is forwarded unchanged in the event for the screen to act on.
   */
  fun onPermissionsDialogPositiveButtonClicked(openChannelSettings: Boolean) {
    viewModelScope.launch {
      events.send(ManageNotificationsEvent.OpenNotificationSettings(openChannelSettings))
    }
  }

  fun onSetReminderDelayClicked() {
    viewModelScope.launch {
      events.send(ManageNotificationsEvent.Navigation(R.id.action_manage_notifications_to_reminder_delay_bottom_sheet_dialog_fragment))
    }
  }

  /**
   * Reads back from settings rather than from caller arguments, so the view reflects what was
   * persisted.
   */
  private fun refreshNotificationState() {
    mutableViewState.value =
      ViewState(hasNotificationsEnabled = settings.isCheckOutPromptRemindersEnabled, settings.checkOutPromptDelay.labelRes)
  }

  companion object {
    val permissionsDialog = DialogModel(
      FormattedString(R.string.manage_notifications_permissions_dialog_title),
      FormattedString(R.string.manage_notifications_permissions_dialog_body),
      R.string.manage_notifications_permissions_dialog_positive_button,
      R.string.manage_notifications_permissions_dialog_negative_button,
      null,
      0
    )
  }
}
