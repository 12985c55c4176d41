/*
 * check trims the name and reports the first failing rule as a Result; Default hands out one
 * shared validator.
 */
package namedetails

import javax.inject.Provider

/**
 * Checks one name field: it must not be blank, must start with a letter and hold only letters,
 * spaces, hyphens, apostrophes and full stops, and may be at most [MAX_LENGTH] characters long.
 * Surrounding spaces are ignored, because the names are stored trimmed.
 */
class NameValidator {

    enum class Result { VALID, BLANK, INVALID_CHARS, TOO_LONG }

    fun check(name: String): Result {
        val trimmed = name.trim()
        // Blank is tested before length and length before characters, so a 60-character name with
        // digits gives TOO_LONG.
        return when {
            trimmed.isEmpty() -> Result.BLANK
            trimmed.length > MAX_LENGTH -> Result.TOO_LONG
            !NAME_PATTERN.matches(trimmed) -> Result.INVALID_CHARS
            else -> Result.VALID
        }
    }

    /**
     * The validator of the name screen, handed to its view model factory as a provider.
     */
    object Default : Provider<NameValidator> {
        private val validator = NameValidator()

        override fun get() = validator
    }

    companion object {
        const val MAX_LENGTH = 50
        /**
         * Combining marks and the curly apostrophe are accepted too, and matches needs the whole
         * trimmed string to fit.
         */
        private val NAME_PATTERN = Regex("\\p{L}[\\p{L}\\p{M} '’.-]*")
    }
}
