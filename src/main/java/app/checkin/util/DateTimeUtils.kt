package app.checkin.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The one time format of the app: check-in timestamps are stored and sent to the service in it.
 */
val Calendar.formattedString: String
    get() = DateTimeUtils.formatDate(this)

object DateTimeUtils {
    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    @JvmStatic
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat(PATTERN, Locale.UK).apply { timeZone = calendar.timeZone }.format(calendar.time)

    @JvmStatic
    fun parse(value: String): Date? =
        try {
            SimpleDateFormat(PATTERN, Locale.UK).parse(value)
        } catch (e: ParseException) {
            null
        }

    @JvmStatic
    fun parseCalendar(value: String): Calendar? =
        parse(value)?.let { date -> Calendar.getInstance().apply { time = date } }
}
