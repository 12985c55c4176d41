/*
 * Keeps an address and email form in a LiveData of FormState and turns validation results into
 * string resource ids for the two field errors. At creation it starts collecting the repository's
 * user details. Each value it collects replaces the form with the stored address and email and no
 * errors. Edits go through onFieldsChanged, which validates in typing mode, while a save's result
 * is passed to showErrors; both use the same two mapping functions. Effects are offered as a
 * read-only shared flow of navigation, dialog and accessibility-focus requests.
 */
package scot.nhs.ui.details.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.DialogModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import otherdetails.OtherValidation
import otherdetails.OtherValidation.OtherValidationResult
import app.checkin.prefs.UserDetailsRepository
import scot.nhs.nss.checkin.R
import app.text.FormattedString

class OtherDetailsViewModel(
    @JvmField val validator: OtherValidation,
    val repository: UserDetailsRepository
) : ViewModel() {

    sealed class Effect {
        data class Navigation(val navId: Int) : Effect()
        data class ShowDialog(val dialog: DialogModel) : Effect()
        data class AccessibilityFocus(
            val target: InputField,
            val announceError: Boolean,
        ) : Effect()
    }

    enum class InputField { EMAIL, ADDRESS }

    /**
     * Created with no replay, so an effect emitted while nothing collects is not kept for a later
     * collector; effects gives collectors a read-only view of this flow.
     */
    val events = MutableSharedFlow<Effect>()
    val effects = events.asSharedFlow()

    @JvmField val mutableFormState = MutableLiveData<FormState>()
    val formState: LiveData<FormState> = mutableFormState

    init {
        // Runs in viewModelScope, so the collection stops when the view model is cleared.
        viewModelScope.launch {
            repository.userDetails.collect { details ->
                val address = details.address.orEmpty()
                // A missing address or email becomes an empty string, so the form never holds
                // null.
                val email = details.email.orEmpty()

                // Each value collected overwrites whatever the user has typed and drops any errors
                // being shown.
                mutableFormState.value = FormState(address, email)
            }
        }
    }

    /**
     * Field errors are string resource ids, and null means that field has no error.
     */
    data class FormState(
        val address: String = "",
        val email: String = "",
        val addressError: Int? = null,
        val emailError: Int? = null
    )

    fun onFieldsChanged(address: String, email: String) {
        /**
         * While typing, the email format is not checked yet and an empty form passes; saving checks both.
         */
        val result = validator.validate(address, email, whileTyping = true)
        /**
         * Replaces the whole state, so an error that the typing-mode check no longer finds
         * disappears at once; for example TooLong with addressTooLong true and emailTooLong false
         * gives the address too-long id and a null email error.
         */
        mutableFormState.value = FormState(
            address,
            email,
            addressTooLong(result),
            emailTooLong(result)
        )
    }

    /**
     * Shows the errors of the save's validation, which is stricter than the one while typing.
     */
    fun showErrors(result: OtherValidationResult, address: String, email: String) {
        mutableFormState.value = FormState(address, email, addressTooLong(result), emailTooLong(result))
    }

    /**
     * InvalidEmail always gives the invalid-email message, and TooLong gives the too-long message
     * only when its emailTooLong flag is set. Valid, BothEmpty and InvalidCharacters leave the
     * email without an error.
     */
    private fun emailTooLong(result: OtherValidationResult): Int? {
        return when (result) {
            is OtherValidationResult.Valid,
            OtherValidationResult.BothEmpty,
            OtherValidationResult.InvalidCharacters -> null
            is OtherValidationResult.TooLong ->
                if (result.emailTooLong) R.string.contact_details_email_too_long_error else null
            is OtherValidationResult.InvalidEmail -> R.string.contact_details_email_invalid_error
        }
    }

    /**
     * InvalidCharacters always puts its error on the address, and TooLong does so only when
     * addressTooLong is set. Every other result, BothEmpty included, gives null.
     */
    private fun addressTooLong(result: OtherValidationResult): Int? {
        return when (result) {
            is OtherValidationResult.TooLong ->
                if (result.addressTooLong) R.string.contact_details_address_too_long_error else null
            is OtherValidationResult.InvalidCharacters ->
                R.string.contact_details_address_invalid_characters_error
            else -> null
        }
    }

    companion object {
        /**
         * Held in the companion, so it is built once and shared by every instance; its message is
         * the both-fields-empty text, with an OK button and null for the remaining arguments.
         */
        val defaultDialog = DialogModel(
            null,
            FormattedString(
                R.string.other_details_both_fields_empty_dialog_message
            ),
            R.string.dialog_ok,
            null,
            null,
            null
        )
    }
}
