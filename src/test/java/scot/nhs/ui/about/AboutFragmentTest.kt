/*
 * Opens About inside MainActivity and checks each of its buttons. Licences and data usage navigate
 * within the graph. Privacy policy, avoiding scams and accessibility each start an ACTION_VIEW
 * intent for the URL held in their string resource. The licence test builds and binds every row of
 * the licences list by hand and checks that the names cover the listed libraries. Every test
 * starts on About from openAbout, and every click idles the main looper so navigation has finished
 * before the destination is read.
 */
package scot.nhs.ui.about

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import scot.nhs.MainActivity
import scot.nhs.nss.checkin.R

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, because activity is only assigned in openAbout.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    @Before
    fun openAbout() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav.navigate(R.id.navigation_about)
        ShadowLooper.idleMainLooper()
    }

    private fun click(button: Int) {
        activity.findViewById<TextView>(button)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun buttonsNavigateOrOpenTheirPages() {
        click(R.id.licences_button)
        assertEquals(R.id.navigation_third_party_licences, nav.currentDestination!!.id)
        // Returns to About, so the next button looked up on the activity belongs to the About
        // screen again.
        nav.popBackStack()
        ShadowLooper.idleMainLooper()
        click(R.id.data_usage_button)
        assertEquals(R.id.navigation_data_usage, nav.currentDestination!!.id)
        nav.popBackStack()
        ShadowLooper.idleMainLooper()

        val app = RuntimeEnvironment.getApplication()
        mapOf(
            R.id.privacy_policy_button to R.string.about_privacy_policy_url,
            R.id.avoiding_scams_button to R.string.about_avoiding_scams_url,
            R.id.accessibility_button to R.string.about_accessibility_url
        ).forEach { (button, url) ->
            click(button)
            // Read from the application's queue of started activities, so each check sees the
            // intent of the click just made.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(app.getString(url), intent.dataString)
        }
    }

    @Test
    fun licencesListTheShippedLibrariesWithoutHeader() {
        // Runs AsyncTask work at once on the calling thread, so any task the licences screen
        // starts finishes during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run)
        click(R.id.licences_button)
        val list = activity.findViewById<RecyclerView>(R.id.cardListView)!!
        val adapter = list.adapter!!
        // Every row is a library row: a header row has no library name and fails here.
        val names = (0 until adapter.itemCount).map {
            // Rows are created and bound straight on the adapter, so rows off screen are checked
            // along with those laid out.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.libraryName)!!.text.toString()
        }
        // The list of names found is the failure message, so a missing library shows what was
        // there instead.
        assertTrue(names.toString(), names.containsAll(listOf(
            "AndroidX", "Material Components for Android", "Kotlin Standard Library",
            "kotlinx.coroutines", "kotlinx.serialization", "OkHttp", "Retrofit", "Timber",
            "TrustKit Android", "Visual Studio App Center SDK for Android", "Tink", "ZXing",
            "FastAdapter", "AboutLibraries", "javax.inject", "Checker Framework qualifiers"
        )))
    }
}
