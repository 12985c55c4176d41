/*
 * validate runs both validators and folds their results into one OtherValidationResult by a fixed
 * order of precedence.
 */
package otherdetails

import input.validation.DomainValidator
import input.validation.EmailValidator

/**
 * Checks the other-details form (address and email) with the address and email validators.
 */
class OtherValidation(
    private val addressValidator: DomainValidator,
    private val emailValidator: EmailValidator,
) {

    sealed class OtherValidationResult {
        /**
         * Valid is a class rather than an object, so each result is a new instance and is tested
         * with is rather than equality.
         */
        class Valid : OtherValidationResult()
        object BothEmpty : OtherValidationResult()
        object InvalidCharacters : OtherValidationResult()
        /**
         * Carries both flags, so both fields can be marked at once.
         */
        data class TooLong(val addressTooLong: Boolean, val emailTooLong: Boolean) : OtherValidationResult()
        object InvalidEmail : OtherValidationResult()
    }

    /**
     * As ContactValidator's flag: while the form is typed (true) the email format is not checked
     * and an empty form passes; on save (false) an empty form is BothEmpty.
     */
    fun validate(address: String, email: String, whileTyping: Boolean): OtherValidationResult {
        val addressResult = addressValidator.validateDomain(address)
        val emailResult = emailValidator.validateEmail(email, whileTyping)
        // isBlank treats whitespace-only fields as empty; both validators have already run by this
        // point.
        if (address.isBlank() && email.isBlank()) {
            return if (whileTyping) OtherValidationResult.Valid() else OtherValidationResult.BothEmpty
        }
        val addressTooLong = addressResult is DomainValidator.DomainResult.TooLong
        val emailTooLong = emailResult is EmailValidator.EmailResult.TooLong
        // Length errors win over characters, and characters over email format: an address that is
        // too long with a malformed email gives TooLong(true, false).
        return when {
            addressTooLong || emailTooLong -> OtherValidationResult.TooLong(addressTooLong, emailTooLong)
            addressResult is DomainValidator.DomainResult.NotEncodable -> OtherValidationResult.InvalidCharacters
            emailResult is EmailValidator.EmailResult.InvalidFormat -> OtherValidationResult.InvalidEmail
            else -> OtherValidationResult.Valid()
        }
    }
}
