/*
 * Shared helpers for the screen tests. They reach the application's AppComponent, launch
 * MainActivity, find the fragment the navigation host is showing and act on its views. Every
 * action idles the main looper, so navigation and listeners have run before the next assertion.
 * The accessibility helpers switch the shadow AccessibilityManager on and read back the focus
 * events it recorded. The details helpers write and load user details through the repository.
 */
package scot.nhs.ui

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.network.AppComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import scot.nhs.App
import scot.nhs.MainActivity
import scot.nhs.nss.checkin.R
import uk.gov.ralvavo.components.molecule.input.TextInputView

/**
 * A getter, so every use fetches the component of the current application instance.
 */
val component: AppComponent get() = App.get(RuntimeEnvironment.getApplication()).appComponent

/** Launches MainActivity as the launcher does. */
fun launchApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

val MainActivity.nav: NavController get() = findNavController(R.id.nav_host_fragment)

/**
 * The host's primary navigation fragment is the screen on display. The !! throw when there is no
 * host or no screen yet.
 */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** Opens a destination, unless the first-run routing has opened it already. */
fun MainActivity.open(destination: Int) {
    // Navigating to the destination that is already current would push a second copy of it onto
    // the back stack.
    if (nav.currentDestination?.id != destination) nav.navigate(destination)
    idle()
}

fun idle() = ShadowLooper.idleMainLooper()

fun MainActivity.click(id: Int) {
    screen.requireView().findViewById<android.view.View>(id)!!.performClick()
    idle()
}

fun MainActivity.input(id: Int): TextInputView = screen.requireView().findViewById<TextInputView>(id)!!

fun MainActivity.type(id: Int, text: String) {
    input(id).editText.setText(text)
    idle()
}

fun MainActivity.error(id: Int): String? = input(id).error?.toString()

private val accessibility get() = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)

/** Turns on a screen reader, so that accessibility focus moves take effect. */
fun enableScreenReader() {
    shadowOf(accessibility).setEnabled(true)
    shadowOf(accessibility).setTouchExplorationEnabled(true)
}

/** The text (with its error) of the view that last received the accessibility focus. */
fun lastAccessibilityFocus(): String? = shadowOf(accessibility).sentAccessibilityEvents
    .lastOrNull { it.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED }?.text?.joinToString()

fun storeDetails(vararg entries: Pair<String, String>) {
    val repository = component.userDetailsRepositoryProvider.get()
    entries.forEach { (key, value) -> repository.encryptedPreferences.putString(key, value) }
    // Reloads the details into the repository's state, so observers of that state see the written
    // keys and not only later loads do.
    repository.state.value = repository.loadUserDetails()
}

fun storedDetails() = component.userDetailsRepositoryProvider.get().loadUserDetails()
