/*
 * Checks that a TrustKit pin-validation report, delivered as a local broadcast, ends up in the
 * app's log. A Timber tree records every message, and the report is built reflectively.
 * sendBroadcastSync delivers the broadcast on the test thread before it returns, so the log can be
 * inspected right after. The assertion holds only if a receiver registered for
 * REPORT_VALIDATION_EVENT turns the report into a line starting with "Pinning Failure" that names
 * the host.
 */
package app.pinning

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.datatheorem.android.trustkit.pinning.PinningValidationResult
import com.datatheorem.android.trustkit.reporting.BackgroundReporter
import com.datatheorem.android.trustkit.reporting.PinningFailureReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PinningFailureReceiverTest {
    @Test
    fun trustKitReportsReachTheReceiverAndAreLogged() {
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        })
        // TrustKit builds its reports itself (package-private constructor)
        val report = PinningFailureReport::class.java.declaredConstructors.single().run {
            isAccessible = true
            newInstance("app", "1", "vendor", "api.example.org", 443, "api.example.org", false, true,
                emptyList<String>(), emptyList<String>(), Date(), emptySet<Any>(), PinningValidationResult.FAILED) as PinningFailureReport
        }

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcastSync(Intent(BackgroundReporter.REPORT_VALIDATION_EVENT).putExtra(BackgroundReporter.EXTRA_REPORT, report))

        val line = logged.first { it.startsWith("Pinning Failure") }
        assertTrue(line, line.contains("api.example.org"))
        // Pins the extra's key, so a change to the constant shows up here.
        assertEquals("Report", BackgroundReporter.EXTRA_REPORT)
        // Removes the recording tree so later tests do not log into this list.
        Timber.uprootAll()
    }
}
