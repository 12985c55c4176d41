package namedetails

import scot.nhs.nss.checkin.R
import scot.nhs.ui.details.name.NameDetailsViewModel
import scot.nhs.ui.details.name.NameDetailsViewModel.UiEvent

class NameDetailsNextClickedContinuation(
        private val viewModel: NameDetailsViewModel,
        private val firstName: String,
        private val lastName: String
) {
    suspend fun invokeSuspend(p1: Any?) {
        viewModel.repository.prefs.putString("KEY_FIRST_NAME", firstName.trim())
        viewModel.repository.prefs.putString("KEY_LAST_NAME", lastName.trim())
        // Reloading after the trimmed names are stored makes the check below see current details.
        viewModel.repository.mutableDetails.value = viewModel.repository.loadDetails()

        // Existing contact details lead to the update screen rather than phone entry.
        val destinationRes = if (viewModel.repository.details.value.hasContactDetails()) {
            R.id.action_name_details_to_update_contact_details
        } else {
            R.id.action_name_details_to_phone_details
        }

        viewModel.inputChannel.send(UiEvent.Navigation(destinationRes))
    }
}
