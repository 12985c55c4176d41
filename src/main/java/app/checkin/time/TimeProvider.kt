package app.checkin.time

import java.util.Calendar

/**
 * The app's clock, injected so that the time of check-ins and of the home clock comes from one
 * place.
 */
class TimeProvider {
    fun now(): Calendar = Calendar.getInstance()
}
