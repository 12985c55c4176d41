package app.details

import app.details.ContactValidator.ValidationResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import scot.nhs.nss.checkin.R
import scot.nhs.ui.details.contact.UpdateContactDetailsViewModel
import scot.nhs.ui.details.contact.UpdateContactDetailsViewModel.Field
import scot.nhs.ui.details.contact.UpdateContactDetailsViewModel.ViewEvent

/**
 * The update contact details button's coroutine body, with the result of the save's validation:
 * a valid form is stored and the app goes home, an empty one shows the dialog, and an invalid one
 * shows its errors and moves the accessibility focus to the first field in error.
 */
class ContactSaveCoroutine(
    private val result: ValidationResult,
    private val viewModel: UpdateContactDetailsViewModel,
    private val phoneNumber: String,
    private val email: String,
    private val address: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (result) {
            // EncoderId is the valid form
            is ValidationResult.EncoderId -> {
                val repository = viewModel.contactRepository
                repository.encryptedPreferences.putString("KEY_PHONE_NUMBER", phoneNumber)
                repository.encryptedPreferences.putString("KEY_EMAIL", email)
                // Stores the address and publishes the reloaded details
                repository.saveAddress(address)
                viewModel.events.emit(ViewEvent.Navigation(R.id.action_global_home))
            }
            // EncoderCountry is the empty form
            is ValidationResult.EncoderCountry ->
                viewModel.events.emit(ViewEvent.ShowDialog(UpdateContactDetailsViewModel.allFieldsEmptyDialog))
            is ValidationResult.Invalid -> {
                val before = viewModel.state.value
                viewModel.showErrors(result, phoneNumber, address, email)
                val after = viewModel.state.value ?: return
                // The fields in screen order; an error that was shown already is announced again,
                // since the screen does not change.
                val (field, unchanged) = when {
                    after.phoneNumberError != null -> Field.PHONE to (before?.phoneNumberError == after.phoneNumberError)
                    after.addressError != null -> Field.ADDRESS to (before?.addressError == after.addressError)
                    else -> Field.EMAIL to (before?.emailError == after.emailError)
                }
                viewModel.events.emit(ViewEvent.AccessibilityFocus(field, unchanged))
            }
        }
    }
}
