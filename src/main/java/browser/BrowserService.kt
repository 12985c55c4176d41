/*
 * Starts an ACTION_VIEW intent for a URL, and logs a warning instead of crashing when no installed
 * app can show it.
 */
package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens web pages in the device's browser.
 */
class BrowserService(private val context: Context) {
    fun openUrl(url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this one.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No browser is installed: there is nothing to open the page with.
            Timber.w(e, "No browser for %s", url)
        }
    }
}
