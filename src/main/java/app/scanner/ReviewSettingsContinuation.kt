package app.scanner

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The settings button's coroutine body, launched by the screen's click listener.
 */
class ReviewSettingsContinuation(private val viewModel: ScannerViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        // Settings navigation is a dedicated event, not a NavigateTo action id.
        viewModel.events.emit(ScannerViewModel.Event.NavigateToSettings)
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
