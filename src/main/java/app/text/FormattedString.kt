/*
 * Holds a string resource and its arguments, and turns them into text only when given a Context.
 */
package app.text

import android.content.Context
import androidx.annotation.StringRes

data class FormattedString(
    @StringRes val template: Int,
    val args: List<Any> = emptyList()
) {
    fun format(context: Context): String {
        return if (args.isEmpty()) {
            context.getString(template)
        } else {
            // Every Int argument is looked up as a string resource, not printed as a number; a
            // PluralString's quantity both picks the plural form and fills it.
            context.getString(template, *args.map { arg ->
                when (arg) {
                    is Int -> context.getString(arg)
                    is PluralString -> context.resources.getQuantityString(
                        arg.stringRes,
                        arg.quantity,
                        arg.quantity
                    )
                    else -> arg.toString()
                }
            }.toTypedArray())
        }
    }
}
