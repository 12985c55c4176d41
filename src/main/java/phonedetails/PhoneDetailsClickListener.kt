/*
 * Handles both phone screen buttons in one class. On save it validates the number held in the form
 * state, then either saves it or writes the error back into the form state.
 */
package phonedetails

import android.view.View
import input.validation.NumericValidator.NumericResult
import scot.nhs.ui.details.phone.PhoneDetailsFragment

/**
 * The phone screen's buttons: action 0 saves the number, 1 goes on without a phone number.
 */
internal class PhoneDetailsClickListener(
    private val fragment: PhoneDetailsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // Any action other than 0 takes the no-number path.
        if (action != 0) {
            viewModel.onNoActivePhoneNumberClicked()
            return
        }
        val current = viewModel.formStateData.value
        // A missing form state is validated as an empty number.
        val phoneNumber = current?.phoneNumber.orEmpty()
        // On save the number is required and must be complete, unlike while it is typed
        val result = viewModel.validator.validate(phoneNumber, false, false)
        if (result == NumericResult.VALID) {
            viewModel.saveDetails(phoneNumber)
        } else {
            val error = viewModel.errorMessageFor(result)
            // The typed number is kept alongside the new error.
            viewModel.formState.value = PhoneDetailsViewModel.FormState(phoneNumber, error)
            // An error that was shown already is announced again, since the screen does not change
            viewModel.saveDetailsError(current?.phoneNumberError == error)
        }
    }
}
