/*
 * A suspend block, run with a coroutine scope, that sends an AccessibilityFocus event for the
 * chosen name field and its validity into the view model's input channel. The four-argument
 * constructor drops its continuation and keeps the other three values, and invoke hands straight
 * to invokeSuspend.
 */
package namedetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import scot.nhs.ui.details.name.NameDetailsViewModel
import scot.nhs.ui.details.name.NameDetailsViewModel.NameField
import scot.nhs.ui.details.name.NameDetailsViewModel.UiEvent

class NameDetailsContactContinuation(
        private val viewModel: NameDetailsViewModel,
        private val choice: NameField,
        private val isValid: Boolean
) : suspend (CoroutineScope) -> Unit {
    // The form Java's click listener launches: the trailing continuation is the launch's own
    constructor(viewModel: NameDetailsViewModel, choice: NameField, isValid: Boolean, completion: Continuation<Unit>?) :
        this(viewModel, choice, isValid)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: Any?) {
        viewModel.inputChannel.send(UiEvent.AccessibilityFocus(choice, isValid))
    }
}
