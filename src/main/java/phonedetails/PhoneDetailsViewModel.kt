/*
 * Backs a phone-number form. It mirrors the repository's user details into FormState LiveData and
 * sends one-shot navigation or accessibility events over a channel that the UI reads as a flow.
 * Saving writes the number, reloads the repository state, then navigates home.
 */
package phonedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.prefs.UserDetails
import app.checkin.prefs.UserDetailsRepository
import input.validation.NumericValidator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import scot.nhs.nss.checkin.R

class PhoneDetailsViewModel(val validator: NumericValidator, val repository: UserDetailsRepository) : ViewModel() {
    sealed class PhoneDetailsEvent {
        data class Navigation(val navId: Int) : PhoneDetailsEvent()
        data class AccessibilityFocusOnError(val announceError: Boolean) : PhoneDetailsEvent()
    }

    data class FormState(val phoneNumber: String = "",
                         val phoneNumberError: Int? = null
    )

    /**
     * Rendezvous channel: each send suspends in viewModelScope until the UI collects it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<PhoneDetailsEvent>()
    val eventFlow = events.receiveAsFlow()

    val formState = MutableLiveData<FormState>()
    val formStateData: LiveData<FormState> = formState

    init {
        viewModelScope.launch {
            // Collects until viewModelScope is cancelled.
            repository.userDetails.collect(PhoneNumberCollector(this@PhoneDetailsViewModel))
        }
    }

    /**
     * Every result other than VALID maps to the phone error string resource, and null means no
     * error is shown.
     */
    fun errorMessageFor(result: NumericValidator.NumericResult) =
        when (result) {
            NumericValidator.NumericResult.VALID -> null
            else -> R.string.contact_details_phone_number_error
        }

    fun onNoActivePhoneNumberClicked() {
        viewModelScope.launch {
            events.send(PhoneDetailsEvent.Navigation(R.id.action_phone_details_to_other_details))
        }
    }

    fun saveDetails(phoneNumber: String) {
        viewModelScope.launch {
            repository.encryptedPreferences.putString("KEY_PHONE_NUMBER", phoneNumber)
            // Reloads after the write so repository.state holds the saved number before the home
            // navigation is sent.
            repository.state.value = repository.loadUserDetails()

            events.send(PhoneDetailsEvent.Navigation(R.id.action_global_home))
        }
    }

    fun saveDetailsError(announceError: Boolean) {
        viewModelScope.launch {
            events.send(PhoneDetailsEvent.AccessibilityFocusOnError(announceError))
        }
    }

    private class PhoneNumberCollector(private val viewModel: PhoneDetailsViewModel) : FlowCollector<UserDetails> {
        override suspend fun emit(value: UserDetails) {
            // A null stored number becomes an empty field, and phoneNumberError resets to null.
            viewModel.formState.value = FormState(phoneNumber = value.phoneNumber ?: "")
        }
    }
}
