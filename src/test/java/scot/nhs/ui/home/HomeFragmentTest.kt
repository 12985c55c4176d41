/*
 * Tests the home screen as MainActivity opens it on stored preferences. A MockWebServer stands in
 * for the service, and the fragment navigator is swapped for one that only records destinations.
 * State is arranged before launch with viewedDataUsage, returningUser or the request queue. launch
 * then builds the activity, swaps the navigator between create and start, and idles the main
 * looper. The tests cover first-run routing, the checked in and checked out cards, the ticking
 * clock, the offline banner, check-out with confirmation, the browser links, button navigation and
 * the deep link carrying notification extra 2001.
 */
package scot.nhs.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import app.checkin.util.DateTimeUtils
import app.network.AppComponent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import scot.nhs.App
import scot.nhs.MainActivity
import scot.nhs.data.local.repositories.QueuedRequest
import scot.nhs.data.local.repositories.RequestType
import scot.nhs.nss.checkin.R
import uk.gov.ralvavo.components.organism.information.InformationMessageCardView
import java.time.Duration
import java.util.Calendar
import java.util.TimerTask

/** The home screen in MainActivity as the app starts it, on stored state. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var component: AppComponent
    private lateinit var activity: MainActivity

    // Takes the place of the fragment navigator: the destination is recorded, the target screen
    // is not built, so these tests do not rest on the other screens.
    private class DestinationOnlyNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        /**
         * The destination is returned unchanged, and the controller records it as current.
         * popBackStack always reports success.
         */
        override fun navigate(d: NavDestination, a: Bundle?, o: NavOptions?, e: Extras?) = d
        override fun popBackStack() = true
    }

    @Before
    fun setUp() {
        server.start()
        // Set before every test, so any request the app makes goes to that test's own server.
        System.setProperty("nss.api.baseUrl", server.url("/").toString())
        component = App.get(app).appComponent
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun launch(intent: Intent? = null) {
        // create() alone builds the nav host and home. The navigator registered next only handles
        // later fragment navigation, so home is real while the screens it opens are not.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        activity = controller.get()
        nav().navigatorProvider.addNavigator("fragment", DestinationOnlyNavigator())
        // visible() attaches the window, which isShown needs before it can return true.
        controller.start().resume().visible()
        idle()
    }

    private fun nav() = activity.findNavController(R.id.nav_host_fragment)
    private fun destination() = nav().currentDestination!!.id
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun shown(id: Int) = activity.findViewById<View>(id)!!.isShown
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun banner() = activity.findViewById<InformationMessageCardView>(R.id.banner_info_message)!!
    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick().also { idle() }

    /**
     * Polls for up to five seconds of real time, idling the main looper every 20 ms. It then
     * asserts once more, so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20).also { idle() }
        assertTrue(condition())
    }

    /**
     * commit() writes synchronously, so the flag is stored before the next launch reads it.
     */
    private fun viewedDataUsage() = component.preferencesHolderProvider.get().sharedPreferences.edit()
        .putBoolean("viewed_data_usage", true).commit()

    // Data usage viewed, complete details and, if given, a check-in at that venue
    private fun returningUser(venue: String? = null) {
        viewedDataUsage()
        component.encryptedPreferencesServiceProvider.get().apply {
            putString("KEY_FIRST_NAME", "Ann"); putString("KEY_LAST_NAME", "Lee"); putString("KEY_PHONE_NUMBER", "07700900123")
        }
        // Loads the written keys into the repository's state, so the next launch finds complete
        // details.
        component.userDetailsRepositoryProvider.get().apply { state.value = loadUserDetails() }
        // Only the date, hour and minute are set, and the card body shows the time only to the
        // minute.
        val time = Calendar.getInstance().apply { set(2021, Calendar.MAY, 3, 14, 5) }
        venue?.let { component.checkInRepositoryProvider.get().saveCheckIn("v1", it, DateTimeUtils.formatDate(time), "c1") }
    }

    private fun dialog() = (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }

    @Test
    fun firstRunShowsDataUsageThenOnboardingUntilDetailsAreComplete() {
        // Every launch builds a fresh MainActivity on the state stored so far: first nothing, then
        // the viewed flag, then complete details.
        launch()
        assertEquals(R.id.navigation_data_usage, destination())
        viewedDataUsage()
        launch()
        assertEquals(R.id.navigation_onboarding, destination())
        returningUser()
        launch()
        assertEquals(R.id.navigation_home, destination())
        assertTrue(shown(R.id.checked_out_card) && shown(R.id.edit_details_button))
        assertFalse(shown(R.id.checked_in_card) || shown(R.id.banner_info_message))
    }

    @Test
    fun checkedInCardShowsVenueAndTimeAndTheClockTicks() {
        returningUser("The Venue")
        launch()
        assertTrue(shown(R.id.checked_in_card) && !shown(R.id.checked_out_card))
        assertEquals("The Venue", text(R.id.home_checked_in_heading))
        assertEquals("03/05/2021 - 14:05", text(R.id.home_checked_in_body_1))
        // First waits for a time with two digits each for hours, minutes and seconds, then for a
        // different value, which shows that the clock ticks.
        waitFor { text(R.id.home_time).matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }
        val first = text(R.id.home_time)
        waitFor { text(R.id.home_time) != first }
        click(R.id.home_check_in_to_another_venue_button)
        assertEquals(R.id.navigation_scanner, destination())
    }

    @Test
    fun queuedCheckInsShowTheOfflineBannerWithTheirCount() {
        returningUser()
        // Three queued requests, two of them check-ins. The banner body counts only the check-ins,
        // which gives "2 check-ins".
        component.requestQueueProvider.get().requests.value = listOf(
            QueuedRequest(RequestType.CHECK_IN, "v1", "c1", "2021-05-03T14:05:00.000+0100"),
            QueuedRequest(RequestType.CHECK_OUT, "v1", "c1", "2021-05-03T15:05:00.000+0100"),
            QueuedRequest(RequestType.CHECK_IN, "v2", "c2", "2021-05-03T16:05:00.000+0100"),
        )
        launch()
        assertTrue(shown(R.id.banner_info_message))
        assertEquals("You are offline", banner().headline)
        assertEquals("2 check-ins waiting to be sent when you are online.", text(R.id.home_checked_out_body))
    }

    @Test
    fun checkOutAsksToConfirmThenClearsTheCheckIn() {
        // The single 201 answers the check-out request that the confirmation sends.
        server.enqueue(MockResponse().setResponseCode(201))
        returningUser("The Venue")
        launch()
        // The ticker's timer is captured before check-out, so it can be shown afterwards to have
        // been cancelled.
        val timer = component.clockTickerProvider.get().timer!!
        click(R.id.home_check_out_button)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shown(R.id.checked_out_card) }
        assertTrue(server.takeRequest().body.readUtf8().contains("Clock out"))
        assertNull(component.checkInRepositoryProvider.get().checkIn.value)
        // java.util.Timer throws IllegalStateException when a new task is scheduled on a cancelled
        // timer, so this passes only if check-out stopped the clock.
        assertThrows(IllegalStateException::class.java) { timer.schedule(object : TimerTask() { override fun run() = Unit }, 0) }
        assertEquals("You have checked out of The Venue", banner().headline)
        // Once five seconds of looper time have passed, the check-out banner is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(shown(R.id.banner_info_message))
    }

    @Test
    fun venueInfoAndTestInfoOpenTheirPagesInTheBrowser() {
        returningUser()
        launch()
        // Each button must open an ACTION_VIEW intent whose address starts with the help page plus
        // the given anchor.
        for ((button, anchor) in listOf(R.id.venue_info_button to "#what-happens", R.id.test_info_button to "#if-you-test")) {
            click(button)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString!!.startsWith("https://www.mygov.scot/help-qr-check-in/$anchor"))
        }
    }

    @Test
    fun buttonsNavigateToTheirScreens() {
        returningUser()
        launch()
        for ((button, target) in listOf(
            R.id.edit_details_button to R.id.navigation_name_details,
            R.id.about_button to R.id.navigation_about,
            R.id.manage_notifications_button to R.id.navigation_manage_notifications,
            R.id.home_check_in_button to R.id.navigation_scanner,
        )) {
            click(button)
            assertEquals(target, destination())
            nav().popBackStack()
        }
    }

    @Test
    fun notificationExtra2001AsksToCheckOutAndRemindLaterRearmsThePrompt() {
        returningUser("The Venue")
        // Builds the deep link a notification would carry: MainActivity, the home destination and
        // NOTIFICATION_EXTRA_ID 2001 as an argument.
        val pending = NavDeepLinkBuilder(app).setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.mobile_navigation).setDestination(R.id.navigation_home)
            .setArguments(bundleOf("NOTIFICATION_EXTRA_ID" to 2001)).createPendingIntent()
        // The intent saved inside the PendingIntent is what MainActivity is launched with.
        launch(shadowOf(pending).savedIntent)
        val dialog = dialog()
        assertEquals("Are you still at The Venue?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        val prefs = component.encryptedPreferencesServiceProvider.get().sharedPreferences
        assertFalse(prefs.contains("KEY_CHECK_OUT_PROMPT_REMINDER_REQUESTED"))
        // The negative button stores the reminder request time and leaves the check-in in place,
        // as the next two assertions check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(prefs.contains("KEY_CHECK_OUT_PROMPT_REMINDER_REQUESTED"))
        assertNotEquals(null, component.checkInRepositoryProvider.get().checkIn.value)
    }
}
