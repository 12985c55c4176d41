/*
 * Two coroutine bodies for the data usage screen's button. Both end by sending a navigation event
 * on the view model's eventChannel, and that send may suspend until the channel accepts the event.
 */
package app.ui.actions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import scot.nhs.nss.checkin.R

/**
 * The data usage button's coroutine body once the notice has been viewed: the screen closes.
 */
class ViewedCoroutine(
    private val viewModel: DataUsageViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(DataUsageViewModel.NavigationEvent.Dismiss.INSTANCE)
    }
}

/**
 * The data usage button's coroutine body on first run: the notice is recorded as viewed, so the
 * first-run routing shows it no more, and the app goes on.
 */
class NotViewedCoroutine(
    private val viewModel: DataUsageViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so the flag is already set when the navigation event goes out.
        viewModel.repository.sharedPreferences.edit().putBoolean("viewed_data_usage", true).apply()
        viewModel.eventChannel.send(DataUsageViewModel.NavigationEvent.Navigate(R.id.action_data_usage_to_home))
    }
}
