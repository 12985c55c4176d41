package app.onboarding

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import scot.nhs.nss.checkin.R

/**
 * The next button's coroutine body, launched by the screen's click listener.
 */
class OnNextClickedContinuation(private val viewModel: OnboardingViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        // Only emits the action id; collectors of events perform the navigation.
        viewModel.events.emit(R.id.action_onboarding_to_name_details)
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
