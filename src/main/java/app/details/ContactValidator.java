/*
 * Checks a contact form's phone, email and address strings with three injected validators and
 * folds their outcomes into one ValidationResult. validate runs every validator first, then
 * decides: a form whose three fields are all null or blank gets a result chosen only by
 * targetIsMail, a fully valid form gets EncoderId, and anything else gets Invalid carrying all
 * three raw results so callers can report each field. The validators sit in final fields set once
 * by the constructor.
 */
package app.details;

import input.validation.DomainValidator;
import input.validation.EmailValidator;
import input.validation.NumericValidator;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactValidator {
    public final NumericValidator phoneValidator;
    public final EmailValidator emailValidator;
    public final DomainValidator addressValidator;

    public ContactValidator(
        NumericValidator phoneValidator,
        EmailValidator emailValidator,
        DomainValidator addressValidator
    ) {
        // Each check throws at construction with the parameter name in its message, so a missing
        // validator fails here rather than on the first validate call.
        Intrinsics.checkNotNullParameter(phoneValidator, "phoneValidator");
        Intrinsics.checkNotNullParameter(emailValidator, "emailValidator");
        Intrinsics.checkNotNullParameter(addressValidator, "addressValidator");
        this.phoneValidator = phoneValidator;
        this.emailValidator = emailValidator;
        this.addressValidator = addressValidator;
    }

    /**
     * Closed set of outcomes: EncoderId and EncoderCountry are stateless singletons shared through
     * INSTANCE, while Invalid carries per-field detail.
     */
    public static abstract class ValidationResult {

        public static final class EncoderId extends ValidationResult {
            public static final EncoderId INSTANCE = new EncoderId();

            public EncoderId() {
                super(null);
            }
        }

        public static final class EncoderCountry extends ValidationResult {
            public static final EncoderCountry INSTANCE = new EncoderCountry();

            public EncoderCountry() {
                super(null);
            }
        }

        public static final class Invalid extends ValidationResult {
            public final NumericValidator.NumericResult phoneValidation;
            public final EmailValidator.EmailResult emailValidation;
            public final DomainValidator.DomainResult addressValidation;

            public Invalid(NumericValidator.NumericResult phoneValidation,
                           EmailValidator.EmailResult emailValidation,
                           DomainValidator.DomainResult addressValidation) {
                super(null);
                this.phoneValidation = phoneValidation;
                this.emailValidation = emailValidation;
                this.addressValidation = addressValidation;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Invalid)) {
                    return false;
                }
                Invalid other = (Invalid) object;
                // Phone results are compared by identity, as validate does against
                // NumericResult.VALID; email and address results go through Intrinsics.areEqual,
                // which also accepts nulls.
                if (phoneValidation != other.phoneValidation) {
                    return false;
                }
                if (!Intrinsics.areEqual(emailValidation, other.emailValidation)) {
                    return false;
                }
                return Intrinsics.areEqual(addressValidation, other.addressValidation);
            }

            @Override
            public int hashCode() {
                // Combines the three field hashes with multiplier 31, in the same field order that
                // equals checks.
                int result = phoneValidation.hashCode();
                result = 31 * result + emailValidation.hashCode();
                result = 31 * result + addressValidation.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "Invalid(phoneValidation=" + phoneValidation + ", emailValidation=" + emailValidation + ", addressValidation=" + addressValidation + ")";
            }
        }

        /**
         * The marker argument is never read; every subclass here passes null.
         */
        public ValidationResult(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public final ValidationResult validate(
        String phoneNumber,
        String address,
        String email,
        boolean targetIsMail
    ) {
        // All three validators run before the emptiness test below, so their results are computed
        // even for an all-blank form and then dropped.
        NumericValidator.NumericResult phoneValidation = this.phoneValidator.validate(phoneNumber, targetIsMail, true);
        EmailValidator.EmailResult emailValidation = this.emailValidator.validateEmail(email, targetIsMail);
        DomainValidator.DomainResult addressValidation = this.addressValidator.validateDomain(address);

        // isBlank is true for empty or whitespace-only text, so phone "  ", email null and address
        // "" together count as an empty form.
        boolean allFieldsEmpty =
            (phoneNumber == null || StringsKt.isBlank(phoneNumber)) &&
            (email == null || StringsKt.isBlank(email)) &&
            (address == null || StringsKt.isBlank(address));

        // An all-empty form skips the field checks
        if (allFieldsEmpty) {
            // For an empty form the target alone decides: targetIsMail false gives EncoderCountry,
            // true gives EncoderId, the same value a fully valid form returns.
            if (!targetIsMail) {
                return ValidationResult.EncoderCountry.INSTANCE;
            }
            return ValidationResult.EncoderId.INSTANCE;
        }

        // Every field must pass; one failing field, e.g. a valid phone and address with a
        // non-Valid email result, sends the form to Invalid.
        boolean allChecksPassed =
            phoneValidation == NumericValidator.NumericResult.VALID &&
            Intrinsics.areEqual(emailValidation, EmailValidator.EmailResult.Valid.instance) &&
            Intrinsics.areEqual(addressValidation, DomainValidator.DomainResult.Valid.instance);

        if (allChecksPassed) {
            return ValidationResult.EncoderId.INSTANCE;
        } else {
            // Invalid keeps the passing results too, so a caller can tell which fields failed.
            return new ValidationResult.Invalid(phoneValidation, emailValidation, addressValidation);
        }
    }
}
