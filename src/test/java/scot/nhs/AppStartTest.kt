/*
 * Checks the app's start in Robolectric. Application setup must have created the check-out
 * notification channel, initialised TrustKit and planted a Timber tree. The splash must then start
 * MainActivity and finish, and MainActivity's graph must open on data usage, with the action bar's
 * Up arrow following the back stack. The second test rebuilds the splash as a rotation would and
 * checks that MainActivity is still started only once.
 */
package scot.nhs

import android.app.NotificationManager
import androidx.appcompat.app.ActionBar
import androidx.navigation.findNavController
import com.datatheorem.android.trustkit.TrustKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import scot.nhs.nss.checkin.R
import scot.nhs.ui.splash.SplashActivity
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndTheSplashHandsOverToTheNavigationGraph() {
        val app = RuntimeEnvironment.getApplication()
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("check_out_notification_channel"))
        assertNotNull(TrustKit.getInstance())
        assertTrue(Timber.treeCount() > 0)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Real time must pass for whatever delay the splash waits on. Idling the main looper
        // afterwards runs what it posted there.
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val nav = main.findNavController(R.id.nav_host_fragment)
        // first run: the data usage screen, a top-level screen without Up
        assertEquals(R.id.navigation_data_usage, nav.currentDestination!!.id)
        // Masking displayOptions with DISPLAY_HOME_AS_UP gives 0 while the Up arrow is off, and
        // the flag's own value while it is on.
        assertEquals(0, main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        nav.navigate(R.id.navigation_about)
        ShadowLooper.idleMainLooper()
        assertEquals("About this app", main.supportActionBar!!.title.toString())
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        // Up pops About off the back stack, so the call reports that it navigated and data usage
        // becomes current again.
        assertTrue(main.onSupportNavigateUp())
        assertEquals(R.id.navigation_data_usage, nav.currentDestination!!.id)
    }

    @Test
    fun aRotatedSplashOpensTheMainScreenOnce() {
        // recreate() destroys and rebuilds the splash as a configuration change does. Here splash
        // is the controller, so the activity is splash.get().
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().recreate()
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // A second MainActivity start would appear here if both the first and the recreated splash
        // had handed over.
        assertNull(app.nextStartedActivity)
        assertTrue(splash.get().isFinishing)
    }
}
