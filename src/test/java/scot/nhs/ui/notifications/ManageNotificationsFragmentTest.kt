/*
 * Drives the manage notifications screen of a MainActivity built under Robolectric and checks that
 * the reminder switch, the delay bottom sheet and the blocked-notifications dialog agree with the
 * stored check-out prompt preferences. Every test begins in openFromHome, which stores a user's
 * details, starts the activity and taps through from home to the screen. Each UI step is a click
 * followed by an idle of the main looper, so navigation and dialogs settle before anything is
 * checked. assertStored then compares four things at once: the stored flag and delay, the switch
 * and the delay row's label.
 */
package scot.nhs.ui.notifications

import android.app.NotificationManager
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import scot.nhs.App
import scot.nhs.MainActivity
import scot.nhs.data.local.repositories.ReminderDelay
import scot.nhs.nss.checkin.R

/** The manage notifications screen, opened from home, and its reminder delay sheet. */
@RunWith(RobolectricTestRunner::class)
class ManageNotificationsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so the preferences are looked up from the app component
     * again at every read.
     */
    private val prefs get() = App.get(app).appComponent.checkOutPromptPreferencesProvider.get()
    /**
     * Built when the test class is constructed but only set up in openFromHome; the last test uses
     * it again to pause and resume the same activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var activity: MainActivity

    @Before
    fun openFromHome() {
        App.get(app).appComponent.apply {
            // Written with commit, which writes synchronously, so the flag is in place before
            // controller.setup() below starts the activity.
            preferencesHolderProvider.get().sharedPreferences.edit().putBoolean("viewed_data_usage", true).commit()
            encryptedPreferencesServiceProvider.get().apply {
                putString("KEY_FIRST_NAME", "Ann"); putString("KEY_LAST_NAME", "Lee"); putString("KEY_PHONE_NUMBER", "07700900123")
            }
            // The repository's state is set from loadUserDetails after the three strings are
            // written, so the state holds Ann Lee's details when the activity starts.
            userDetailsRepositoryProvider.get().apply { state.value = loadUserDetails() }
        }
        // setup() takes the activity through create, start and resume, so its views exist when the
        // home button is looked up.
        activity = controller.setup().get()
        click(activity.findViewById(R.id.manage_notifications_button))
        // If the home button stops leading here, every test fails at this point rather than at a
        // later lookup.
        assertEquals(R.id.navigation_manage_notifications, destination())
    }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id
    /**
     * performClick returns before the work it posts has run; idling the main looper lets
     * navigation, dialogs and view updates finish before the next check.
     */
    private fun click(view: View?) = view!!.performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * Looked up inside its row because switch_row_switch is an id of a reusable row layout, and a
     * plain activity lookup would return the first such switch on screen.
     */
    private fun switch() = activity.findViewById<View>(R.id.notifications_switch_row)!!.findViewById<SwitchCompat>(R.id.switch_row_switch)!!
    private fun rowText() = activity.findViewById<View>(R.id.reminder_delay_row)!!.findViewById<TextView>(R.id.row_text_3)!!.text.toString()
    /**
     * Asserting isShowing rejects a dialog that was already dismissed but is still the latest one
     * created.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    /**
     * Every option, cancel included, must close the sheet and return to the manage screen, or the
     * second destination check fails.
     */
    private fun pickInSheet(button: Int) {
        click(activity.findViewById(R.id.reminder_delay_card))
        assertEquals(R.id.reminder_delay_bottom_sheet_dialog_fragment, destination())
        click(dialog().findViewById(button))
        assertEquals(R.id.navigation_manage_notifications, destination())
    }

    private fun assertStored(enabled: Boolean, delay: ReminderDelay, label: String) {
        assertEquals(enabled, prefs.isCheckOutPromptRemindersEnabled)
        assertEquals(delay, prefs.checkOutPromptDelay)
        assertEquals(enabled, switch().isChecked)
        assertEquals(label, rowText())
    }

    @Test
    fun switchAndSheetOptionsStoreTheDelayAndShowIt() {
        // The state the screen opens in: reminders on with a two-hour delay.
        assertStored(true, ReminderDelay.TWO, "2 hours")
        click(switch())
        assertStored(false, ReminderDelay.NONE, "No reminder")
        click(switch())
        // Turning reminders back on gives TWO again, the delay the test began with.
        assertStored(true, ReminderDelay.TWO, "2 hours")
        pickInSheet(R.id.delay_one_hour_button)
        assertStored(true, ReminderDelay.ONE, "1 hour")
        pickInSheet(R.id.delay_three_hour_button)
        assertStored(true, ReminderDelay.THREE, "3 hours")
        // Cancel leaves the three-hour delay chosen just before.
        pickInSheet(R.id.cancel)
        assertStored(true, ReminderDelay.THREE, "3 hours")
        // Choosing no reminder also turns the switch off.
        pickInSheet(R.id.no_reminder_button)
        assertStored(false, ReminderDelay.NONE, "No reminder")
        // Turning reminders off never sends the user to the system settings
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withNotificationsDisabledTheDialogOpensSettingsOrTurnsRemindersOff() {
        // The first click turns reminders off. Only the second click, which turns them on while
        // notifications are blocked, is expected to bring up the dialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        click(switch())
        click(switch())
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        // The positive button opens this app's notification settings page, named by its package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Reminders are stored as on with TWO even though notifications are still blocked.
        assertStored(true, ReminderDelay.TWO, "2 hours")

        // Choosing a delay in the sheet while notifications are blocked brings up the same dialog.
        // Its negative button turns reminders off.
        pickInSheet(R.id.delay_one_hour_button)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertStored(false, ReminderDelay.NONE, "No reminder")
        click(switch())
        // Cancelling the dialog leaves reminders off.
        dialog().cancel()
        ShadowLooper.idleMainLooper()
        assertStored(false, ReminderDelay.NONE, "No reminder")
        // nextStartedActivity removes each intent it returns, so null here means the settings
        // intent taken earlier was the only one started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aChannelSwitchedOffInSettingsTurnsRemindersOffOnReturn() {
        // Deleting the channel stands for the user switching it off in system settings.
        app.getSystemService(NotificationManager::class.java)!!.deleteNotificationChannel("check_out_notification_channel")
        // Pausing and resuming matches leaving for settings and coming back, which is when the
        // screen is expected to notice the missing channel.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertStored(false, ReminderDelay.NONE, "No reminder")
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
