package notification

import android.content.Context

/**
 * Gives App the context in which it creates the check-out notification channel.
 */
class NotificationChannelManager(val context: Context)
