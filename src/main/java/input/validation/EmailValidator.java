/*
 * Classifies an email string as InvalidFormat, TooLong or Valid using a regular expression and a
 * length limit, returning shared singleton result objects.
 */
package input.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class EmailValidator {
    public static final Companion Companion = new Companion(null);
    public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * If whileTyping, the format check is skipped. Null or blank input is never InvalidFormat.
     * Format is checked before length, so a malformed 300-character string reports InvalidFormat.
     * A well-formed address can still exceed 256 and be TooLong.
     */
    public final EmailResult validateEmail(String email, boolean whileTyping) {
        // Null is treated as an empty string for both the regex and the length checks.
        return (!whileTyping && !(email == null || StringsKt.isBlank(email)) && !EMAIL_PATTERN.matcher(email != null ? email : "").matches()) ? EmailResult.InvalidFormat.instance : (email == null ? "" : email).length() > 256 ? EmailResult.TooLong.instance : EmailResult.Valid.instance;
    }

    public static abstract class EmailResult {
        public EmailResult(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final class InvalidFormat extends EmailResult {
            public static final InvalidFormat instance = new InvalidFormat();

            public InvalidFormat() {
                super(null);
            }
        }

        public static final class TooLong extends EmailResult {
            public static final TooLong instance = new TooLong();

            public TooLong() {
                super(null);
            }
        }

        public static final class Valid extends EmailResult {
            public static final Valid instance = new Valid();

            public Valid() {
                super(null);
            }
        }
    }
}
