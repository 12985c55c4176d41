/*
 * Checks NameValidator's verdict on each name in one list. Empty or blank input is BLANK; digits,
 * a leading hyphen or other punctuation give INVALID_CHARS; and more than 50 characters is
 * TOO_LONG. Surrounding spaces, accents, apostrophes, inner hyphens, and dots with spaces all
 * pass.
 */
package namedetails

import namedetails.NameValidator.Result.BLANK
import namedetails.NameValidator.Result.INVALID_CHARS
import namedetails.NameValidator.Result.TOO_LONG
import namedetails.NameValidator.Result.VALID
import org.junit.Assert.assertEquals
import org.junit.Test

class NameValidatorTest {
    @Test
    fun namesMustBeFilledOfNameCharactersAndAtMostFiftyLong() {
        val names = listOf("", "  ", "J0hn", "-Ann", "Ann!", "a".repeat(51), " Zoë ", "O'Neil-Smith", "J. R.", "a".repeat(50))
        assertEquals(
            listOf(BLANK, BLANK, INVALID_CHARS, INVALID_CHARS, INVALID_CHARS, TOO_LONG, VALID, VALID, VALID, VALID),
            names.map(NameValidator()::check)
        )
    }
}
