/*
 * Holds the name form for a ViewModel: it mirrors the stored user details into observable form
 * state and turns name validation results into field-specific error messages. An init block
 * collects the repository's user-details stream in viewModelScope and rebuilds the FormState on
 * every emission. One-off navigation and accessibility-focus events go through inputChannel and
 * are exposed as the events flow.
 */
package scot.nhs.ui.details.name

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import scot.nhs.nss.checkin.R
import namedetails.NameValidator
import app.text.FormattedString
import app.checkin.prefs.UserDetailsRepository

class NameDetailsViewModel(
    @JvmField val nameValidator: NameValidator,
    val repository: UserDetailsRepository,
) : ViewModel() {

    // One-off UI events; each event is received by a single collector.
    val inputChannel = Channel<UiEvent>()
    /**
     * The default Channel() has no buffer, so a send to inputChannel suspends until something
     * collecting events takes the value.
     */
    val events = inputChannel.receiveAsFlow()

    @JvmField val mutableFormState = MutableLiveData<FormState>()
    /**
     * Observers get this read-only view; only the ViewModel writes through mutableFormState.
     */
    val formState: LiveData<FormState> = mutableFormState

    init {
        viewModelScope.launch {
            // Each emission replaces the whole FormState, so both error fields go back to null and
            // null names become empty strings.
            repository.userDetails.collect { details ->
                mutableFormState.value = FormState(
                    firstName = details.firstName.orEmpty(),
                    lastName = details.lastName.orEmpty(),
                )
            }
        }
    }

    sealed class UiEvent {
        data class Navigation(
            @param:IdRes
            val navId: Int,
        ) : UiEvent()

        data class AccessibilityFocus(
            val target: NameField,
            val announceError: Boolean,
        ) : UiEvent()
    }

    enum class NameField {
        FIRST_NAME, LAST_NAME
    }

    data class FormState(
        val firstName: String = "",
        val lastName: String = "",
        val firstNameError: FormattedString? = null,
        val lastNameError: FormattedString? = null,
    )

    /**
     * Error text is the error resource with the field-name resource as its format argument, e.g.
     * TOO_LONG with isFirstName true gives FormattedString(too_long_error, [first_name_error]).
     * VALID gives null whichever field it is.
     */
    fun validate(result: NameValidator.Result, isFirstName: Boolean): FormattedString? {
        val errorResId = when (result) {
            NameValidator.Result.VALID -> null
            NameValidator.Result.BLANK -> R.string.name_details_blank_error
            NameValidator.Result.INVALID_CHARS -> R.string.name_details_invalid_chars_error
            NameValidator.Result.TOO_LONG -> R.string.name_details_too_long_error
        }

        /**
         * The field-name resource is picked even for VALID results, but it is only used when there
         * is an error.
         */
        val fieldNameResId = if (isFirstName) {
            R.string.name_details_first_name_error
        } else {
            R.string.name_details_last_name_error
        }

        return if (errorResId != null) {
            FormattedString(errorResId, listOf(fieldNameResId))
        } else {
            null
        }
    }

}
