package about

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import scot.nhs.nss.checkin.R

/**
 * Turns the About screen's button clicks into navigation and browser events.
 */
class AboutViewModel : ViewModel() {
    private val eventChannel = Channel<NavigationEvent>()
    val events: Flow<NavigationEvent> = eventChannel.receiveAsFlow()

    suspend fun licencesClicked() =
        eventChannel.send(NavigationEvent.Navigate(R.id.action_about_to_third_party_licences))

    suspend fun privacyPolicyClicked() =
        eventChannel.send(NavigationEvent.OpenBrowser(R.string.about_privacy_policy_url))

    suspend fun avoidingScamsClicked() =
        eventChannel.send(NavigationEvent.OpenBrowser(R.string.about_avoiding_scams_url))

    suspend fun dataUsageClicked() =
        eventChannel.send(NavigationEvent.Navigate(R.id.action_about_to_data_usage))

    suspend fun accessibilityClicked() =
        eventChannel.send(NavigationEvent.OpenBrowser(R.string.about_accessibility_url))

    sealed class NavigationEvent {
        data class Navigate(@IdRes val navId: Int) : NavigationEvent()

        /** [url] is the string resource that holds the page's address. */
        data class OpenBrowser(@StringRes val url: Int) : NavigationEvent()
    }
}
