/*
 * Exercises ContactValidator, which checks a phone number, an address and an email with
 * NumericValidator, DomainValidator and EmailValidator and folds their answers into one
 * ValidationResult. A fully valid form yields the EncoderId singleton. An all-empty form yields
 * EncoderCountry unless the last flag is true. Any failing field yields an Invalid value that
 * holds all three per-field results, so one equality check on Invalid compares every field's
 * verdict at once.
 */
package app.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import input.validation.DomainValidator;
import input.validation.EmailValidator;
import input.validation.NumericValidator;
import org.junit.Test;

public class ContactValidatorTest {
    private final ContactValidator validator =
            new ContactValidator(new NumericValidator(), new EmailValidator(), new DomainValidator());

    private static String repeat(char c, int n) {
        return String.valueOf(c).repeat(n);
    }

    @Test
    public void validFormPasses() {
        assertSame(ContactValidator.ValidationResult.EncoderId.INSTANCE,
                validator.validate("+447700900123", "1 High Street, Édinburgh", "a.b@example.scot", false));
    }

    @Test
    public void allEmptyFormIsEmptyWhenStrictAndValidWhileTyping() {
        // A whitespace-only phone and a null address count as empty, like the empty email; with
        // the flag false the form is reported as empty rather than valid.
        assertSame(ContactValidator.ValidationResult.EncoderCountry.INSTANCE, validator.validate(" ", null, "", false));
        assertSame(ContactValidator.ValidationResult.EncoderId.INSTANCE, validator.validate("", "", "", true));
    }

    @Test
    public void eachBadFieldIsReported() {
        // The address with these characters fails DomainValidator as NotEncodable, while the
        // accented address in validFormPasses is accepted.
        ContactValidator.ValidationResult result = validator.validate("07-700", "1 \u0141\u00f3d\u017a Road", "not-an-email", false);
        assertEquals(new ContactValidator.ValidationResult.Invalid(
                NumericValidator.NumericResult.INVALID_CHARACTER,
                EmailValidator.EmailResult.InvalidFormat.instance,
                DomainValidator.DomainResult.NotEncodable.instance), result);
    }

    @Test
    public void tooLongValuesAreReported() {
        // 16 digits, 181 letters and a 262-character email each exceed their validator's length
        // limit.
        ContactValidator.ValidationResult result =
                validator.validate(repeat('1', 16), repeat('a', 181), repeat('a', 250) + "@example.com", false);
        assertEquals(new ContactValidator.ValidationResult.Invalid(
                NumericValidator.NumericResult.MAX_LENGTH_EXCEEDED,
                EmailValidator.EmailResult.TooLong.instance,
                DomainValidator.DomainResult.TooLong.instance), result);
    }

    @Test
    public void whileTypingThePartialPhoneAndEmailPass() {
        // With the flag true, a lone plus sign and an email ending at the at-sign are accepted as
        // incomplete input instead of being rejected.
        assertSame(ContactValidator.ValidationResult.EncoderId.INSTANCE, validator.validate("+", "", "a@", true));
    }
}
