package namedetails

import scot.nhs.ui.details.name.NameDetailsViewModel
import scot.nhs.ui.details.name.NameDetailsViewModel.NameField
import scot.nhs.ui.details.name.NameDetailsViewModel.UiEvent

class NameDetailsContactContinuation(
        private val viewModel: NameDetailsViewModel,
        private val choice: NameField,
        private val isValid: Boolean
) {
    suspend fun invokeSuspend(p1: Any?) {
        // Asks the screen to move accessibility focus to the chosen field, passing whether it is
        // valid.
        viewModel.inputChannel.send(UiEvent.AccessibilityFocus(choice, isValid))
    }
}
