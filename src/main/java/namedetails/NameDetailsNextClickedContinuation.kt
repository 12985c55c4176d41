package namedetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import scot.nhs.nss.checkin.R
import scot.nhs.ui.details.name.NameDetailsViewModel
import scot.nhs.ui.details.name.NameDetailsViewModel.UiEvent

class NameDetailsNextClickedContinuation(
        private val viewModel: NameDetailsViewModel,
        private val firstName: String,
        private val lastName: String
) : suspend (CoroutineScope) -> Unit {
    // The form Java's click listener launches: the trailing continuation is the launch's own
    constructor(viewModel: NameDetailsViewModel, firstName: String, lastName: String, completion: Continuation<Unit>?) :
        this(viewModel, firstName, lastName)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: Any?) {
        viewModel.repository.encryptedPreferences.putString("KEY_FIRST_NAME", firstName.trim())
        viewModel.repository.encryptedPreferences.putString("KEY_LAST_NAME", lastName.trim())
        // Reloading after the trimmed names are stored makes the check below see current details.
        viewModel.repository.state.value = viewModel.repository.loadUserDetails()

        // Existing contact details lead to the update screen rather than phone entry.
        // (isComplete() is true when both names and at least one contact detail are stored.)
        val destinationRes = if (viewModel.repository.userDetails.value.isComplete()) {
            R.id.action_name_details_to_update_contact_details
        } else {
            R.id.action_name_details_to_phone_details
        }

        viewModel.inputChannel.send(UiEvent.Navigation(destinationRes))
    }
}
