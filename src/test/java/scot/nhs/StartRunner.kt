package scot.nhs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.NssServiceStandIn
import java.net.URI
import java.nio.file.Paths

/**
 * The README's start (not part of the test run: surefire's name patterns leave it out). Runs the
 * NSS service stand-in on the port of nss.api.baseUrl, launches the manifest's launcher activity,
 * follows the activities it starts and prints the visible texts of the screen reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    @Test
    fun start() {
        val service = NssServiceStandIn(URI(System.getProperty("nss.api.baseUrl")).port, Paths.get("target", "nss-records.jsonl"))
        service.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // The splash screen hands over from its own timer thread after a second
            val end = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < end) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                // Each pass checks only the activity followed last. Any activity it started is
                // built and becomes the one followed from then on.
                shadowOf(activity).nextStartedActivity?.let { activity = launch(it) }
            }
            println("Screen: ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView)
        } finally {
            service.stop()
        }
    }

    /**
     * The cast is unchecked because the class is looked up by name from the intent's component at
     * run time. Building with the intent makes it the activity's getIntent().
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Walks the view tree depth first and prints every shown TextView with non-blank text,
     * indented by two spaces. Buttons are TextViews, so their labels are printed too.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
