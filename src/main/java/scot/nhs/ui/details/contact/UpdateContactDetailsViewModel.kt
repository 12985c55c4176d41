/*
 * Keeps the contact form's displayed values and per-field error messages in a LiveData, and offers
 * a shared flow for one-off view events. On creation it starts collecting the repository's user
 * details, and each emission replaces the form state with the stored values and no errors.
 * validateAndUpdate and showErrors both turn a ContactValidator result into string-resource errors
 * through the three get...Error mappers, which yield a message only for an Invalid result. Each of
 * these writers replaces the whole state, so whichever runs last decides what the view shows.
 */
package scot.nhs.ui.details.contact

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.details.ContactValidator
import app.details.ContactValidator.ValidationResult
import app.dialog.DialogModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.checkin.prefs.UserDetails
import app.checkin.prefs.UserDetailsRepository
import scot.nhs.nss.checkin.R
import app.text.FormattedString
import input.validation.DomainValidator.DomainResult
import input.validation.EmailValidator.EmailResult
import input.validation.NumericValidator.NumericResult

class UpdateContactDetailsViewModel(
    @JvmField val validator: ContactValidator,
    val contactRepository: UserDetailsRepository
) : ViewModel() {

    /**
     * Error fields hold string resource ids, and null means the field shows no error.
     */
    data class FormState(
        val phoneNumber: String = "",
        val address: String = "",
        val email: String = "",
        @StringRes val phoneNumberError: Int? = null,
        @StringRes val addressError: Int? = null,
        @StringRes val emailError: Int? = null
    )

    /**
     * Backing flow for events; eventsFlow exposes it read-only, so observers cannot emit into it.
     */
    val events = MutableSharedFlow<ViewEvent>()
    @JvmField val mutableState = MutableLiveData<FormState>()

    val state: LiveData<FormState> = mutableState
    val eventsFlow: SharedFlow<ViewEvent> = events.asSharedFlow()

    sealed class ViewEvent {
        data class Navigation(@IdRes val navId: Int) : ViewEvent()
        data class ShowDialog(val dialog: DialogModel) : ViewEvent()
        data class AccessibilityFocus(val target: Field, val announceError: Boolean) : ViewEvent()
    }

    enum class Field {
        PHONE,
        EMAIL,
        ADDRESS
    }

    init {
        // Runs in viewModelScope, so the collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            contactRepository.userDetails.collect(FormStateCollector())
        }
    }

    fun validateAndUpdate(
        phoneNumber: String,
        address: String,
        email: String
    ) {
        // Passes true as the fourth argument, whereas showErrors receives a result the caller has
        // already computed; the inputs are stored as given, whatever the outcome.
        val result = validator.validate(phoneNumber, address, email, true)
        val newState = FormState(
            phoneNumber = phoneNumber,
            address = address,
            email = email,
            phoneNumberError = getPhoneNumberError(result),
            addressError = getAddressError(result),
            emailError = getEmailError(result)
        )
        mutableState.value = newState
    }

    /**
     * Shows the errors of the save's validation, which is stricter than the one while typing.
     */
    fun showErrors(result: ValidationResult, phoneNumber: String, address: String, email: String) {
        // Writes the caller's values back along with the errors, so the fields keep what the user
        // typed; the arguments follow FormState's constructor order.
        mutableState.value = FormState(
            phoneNumber,
            address,
            email,
            getPhoneNumberError(result),
            getAddressError(result),
            getEmailError(result)
        )
    }

    private fun getAddressError(validationResult: ValidationResult): Int? {
        return if (validationResult is ValidationResult.Invalid) {
            // For example, an Invalid result whose addressValidation is TooLong yields the
            // too-long message, while any other address result, valid or not, yields null.
            when (validationResult.addressValidation) {
                is DomainResult.NotEncodable -> R.string.contact_details_address_invalid_characters_error
                is DomainResult.TooLong -> R.string.contact_details_address_too_long_error
                else -> null
            }
        } else {
            null
        }
    }

    private fun getEmailError(validationResult: ValidationResult): Int? {
        return if (validationResult is ValidationResult.Invalid) {
            when (validationResult.emailValidation) {
                is EmailResult.TooLong -> R.string.contact_details_email_too_long_error
                // A malformed email shows the general invalid-email message, not a separate
                // empty-field one.
                is EmailResult.InvalidFormat -> R.string.contact_details_email_invalid_error
                else -> null
            }
        } else {
            null
        }
    }

    private fun getPhoneNumberError(validationResult: ValidationResult): Int? {
        return if (validationResult is ValidationResult.Invalid) {
            when (validationResult.phoneValidation) {
                // Both failures share one message, and any other NumericResult gives no error.
                NumericResult.INVALID_CHARACTER, NumericResult.MAX_LENGTH_EXCEEDED -> R.string.contact_details_phone_number_error
                else -> null
            }
        } else {
            null
        }
    }

    private inner class FormStateCollector : FlowCollector<UserDetails> {
        override suspend fun emit(value: UserDetails) {
            // Null stored values become empty strings, and the error fields fall back to their
            // null defaults.
            mutableState.value = FormState(
                phoneNumber = value.phoneNumber.orEmpty(),
                address = value.address.orEmpty(),
                email = value.email.orEmpty()
            )
        }
    }

    companion object {
        /**
         * Built with a message and an OK-button label, with null for the remaining DialogModel
         * arguments.
         */
        val allFieldsEmptyDialog = DialogModel(
            null,
            FormattedString(R.string.update_contact_details_all_fields_empty_dialog_message),
            R.string.dialog_ok,
            null,
            null,
            null
        )
    }
}
