/*
 * Reads and writes the view model's repository, formState and events. Each branch emits at most
 * one effect, and the error branch emits nothing when formState holds null after showErrors.
 */
package otherdetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import otherdetails.OtherValidation.OtherValidationResult
import scot.nhs.nss.checkin.R
import scot.nhs.ui.details.other.OtherDetailsViewModel
import scot.nhs.ui.details.other.OtherDetailsViewModel.Effect
import scot.nhs.ui.details.other.OtherDetailsViewModel.InputField

/**
 * The other details button's coroutine body, with the result of the save's validation: a valid
 * form is stored and the app goes home, an empty one shows the dialog, and an invalid one shows
 * its errors and moves the accessibility focus to the first field in error.
 */
class OtherSaveCoroutine(
    private val result: OtherValidationResult,
    private val viewModel: OtherDetailsViewModel,
    private val email: String,
    private val address: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (result) {
            is OtherValidationResult.Valid -> {
                // The email is stored before the address, and navigation is emitted only after
                // both saves return, so a save that throws stops the coroutine before the app
                // leaves the screen.
                viewModel.repository.encryptedPreferences.putString("KEY_EMAIL", email)
                // Stores the address and publishes the reloaded details
                viewModel.repository.saveAddress(address)
                viewModel.events.emit(Effect.Navigation(R.id.action_global_home))
            }
            OtherValidationResult.BothEmpty ->
                viewModel.events.emit(Effect.ShowDialog(OtherDetailsViewModel.defaultDialog))
            else -> {
                // Captured before showErrors so the old and new errors can be compared.
                val before = viewModel.formState.value
                viewModel.showErrors(result, address, email)
                val after = viewModel.formState.value ?: return
                // An error that was shown already is announced again, since the screen does not
                // change.
                val (field, unchanged) = if (after.addressError != null) {
                    InputField.ADDRESS to (before?.addressError == after.addressError)
                } else {
                    InputField.EMAIL to (before?.emailError == after.emailError)
                }
                viewModel.events.emit(Effect.AccessibilityFocus(field, unchanged))
            }
        }
    }
}
