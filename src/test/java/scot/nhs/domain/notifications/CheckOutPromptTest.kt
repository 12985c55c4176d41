/*
 * Exercises the check-out prompt from check-in to reminder. A check-in against a MockWebServer
 * answering 201 schedules an alarm at the chosen delay. Firing that alarm posts notification 2001
 * with a single Remind me later action, and that action clears the notification and reschedules
 * from the moment it was pressed. The other tests check that a boot broadcast sets the alarm for
 * CheckOutPromptAlarmReceiver again after a cancel, and that nothing is posted while reminders are
 * off. Every test starts from the check-in made in checkIn, so an alarm already exists when the
 * test body runs.
 */
package scot.nhs.domain.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.network.AppComponent
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import scot.nhs.App
import scot.nhs.MainActivity
import scot.nhs.data.local.repositories.ReminderDelay

@RunWith(RobolectricTestRunner::class)
class CheckOutPromptTest {
    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    private lateinit var component: AppComponent

    @Before
    fun checkIn() {
        server.enqueue(MockResponse().setResponseCode(201))
        server.start()
        // Points the app's requests at the mock server. Its single queued 201 answers the check-in
        // request below.
        System.setProperty("nss.api.baseUrl", server.url("/").toString())
        component = App.get(context).appComponent
        // The delay is chosen before checking in, so the alarm that the check-in schedules uses
        // it.
        component.checkOutPromptPreferences.checkOutPromptDelay = ReminderDelay.THREE
        runBlocking { component.checkInCommandProvider.get().execute("https://checkin.scot/venue/7/Cafe") }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun fireAlarm() {
        // Throws a null-pointer error when no alarm is scheduled. Idling afterwards runs whatever
        // the receiver posted to the main looper.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun alarmAtTheChosenDelayPostsThePromptAndRemindLaterRearmsIt() {
        val checkInTime = component.checkInRepositoryProvider.get().checkIn.value!!.time.timeInMillis
        // 3 * 3_600_000 ms is three hours, so a check-in at time t is expected to fire at t +
        // 10,800,000.
        assertEquals(checkInTime + 3 * 3_600_000, alarms.peekNextScheduledAlarm()!!.triggerAtTime)

        fireAlarm()

        val notification = notifications.getNotification(2001)
        assertEquals("Are you still at Cafe?", shadowOf(notification).contentTitle)
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        // The notification id travels inside the navigation deep link extras bundle.
        // HomeFragmentTest sets the same NOTIFICATION_EXTRA_ID argument through
        // NavDeepLinkBuilder.
        assertEquals(2001, open.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!.getInt("NOTIFICATION_EXTRA_ID"))
        val remindLater = notification.actions.single()
        assertEquals("Remind me later", remindLater.title)

        remindLater.actionIntent.send()
        ShadowLooper.idleMainLooper()

        assertNull(notifications.getNotification(2001))
        // The press time is read back from encrypted preferences. A value of 0 would mean it was
        // never stored, and it must be later than the check-in.
        val requested = component.checkOutPromptPreferences.encryptedPreferences.sharedPreferences
            .getLong("KEY_CHECK_OUT_PROMPT_REMINDER_REQUESTED", 0)
        assertTrue(requested > checkInTime)
        // The new alarm counts the delay from the press, not from the check-in. A press at r fires
        // at r + 10,800,000 ms.
        assertEquals(requested + 3 * 3_600_000, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }

    @Test
    fun bootSetsTheAlarmAgain() {
        // Cancelling first means the assertion below can only pass if the boot broadcast itself
        // set the alarm again.
        component.checkOutPromptAlarmScheduler.cancel()
        assertNull(alarms.peekNextScheduledAlarm())

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()

        // The alarm must exist, and its PendingIntent must also target the prompt receiver.
        assertEquals(CheckOutPromptAlarmReceiver::class.java.name, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)
    }

    @Test
    fun nothingIsPostedWhenRemindersAreOff() {
        // The alarm from checkIn is still scheduled, since fireAlarm would fail otherwise. Only
        // the posting is switched off.
        component.checkOutPromptPreferences.setCheckOutPromptRemindersEnabled(false)
        fireAlarm()
        assertNull(notifications.getNotification(2001))
    }
}
