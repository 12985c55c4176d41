package app.text

import androidx.annotation.PluralsRes

/**
 * A plural resource with its quantity, resolved when a FormattedString is formatted.
 */
data class PluralString(@PluralsRes val stringRes: Int, val quantity: Int)
