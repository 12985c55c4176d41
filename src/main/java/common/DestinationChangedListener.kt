/*
 * Called by a NavController on each destination change; it ignores the controller, destination and
 * arguments, and hides the keyboard through the focused view's window token.
 */
package common

import android.app.Activity
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Hides the soft keyboard when the app moves to another screen, so that it does not stay open
 * over a screen without input.
 */
class DestinationChangedListener(private val activity: Activity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // With no focused view there is no window token to use, so nothing is done.
        val focused = activity.currentFocus ?: return
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
