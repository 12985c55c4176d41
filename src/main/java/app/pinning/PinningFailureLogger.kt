package app.pinning

import timber.log.Timber

/**
 * Logs certificate pinning failures that TrustKit reports.
 */
object PinningFailureLogger {
    fun log(message: String) {
        Timber.w(message)
    }
}
