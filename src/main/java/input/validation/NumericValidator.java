/*
 * Checks a digit string with an optional leading plus for emptiness, a 15-character limit and a
 * digit pattern, reporting the first failure as a NumericResult.
 */
package input.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class NumericValidator {
    public static final Companion Companion = new Companion(null);
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[+]?[0-9]+");
    public static final Pattern OPTIONAL_NUMBER_PATTERN = Pattern.compile("[+]?[0-9]*");

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public enum NumericResult {
        VALID,
        CANNOT_BE_EMPTY,
        INVALID_CHARACTER,
        MAX_LENGTH_EXCEEDED
    }

    public final NumericResult validate(String input, boolean whileTyping, boolean optional) {
        // Blank input is CANNOT_BE_EMPTY only when neither whileTyping nor optional is set, and
        // VALID otherwise; over 15 characters wins over bad characters; while typing a lone + is
        // VALID, afterwards it is INVALID_CHARACTER.
        return (!whileTyping && (input == null || StringsKt.isBlank(input)) && !optional) ? NumericResult.CANNOT_BE_EMPTY : (input == null || StringsKt.isBlank(input)) || input.length() <= 15 ? ((input == null || StringsKt.isBlank(input)) || (whileTyping ? OPTIONAL_NUMBER_PATTERN : NUMBER_PATTERN).matcher(input).matches()) ? NumericResult.VALID : NumericResult.INVALID_CHARACTER : NumericResult.MAX_LENGTH_EXCEEDED;
    }
}
