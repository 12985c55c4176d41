package app.home

import app.checkin.prefs.CheckIn
import app.dialog.DialogModel
import app.text.FormattedString
import scot.nhs.nss.checkin.R

class CheckOutPromptNavigation(
    private val viewModel: HomeViewModel,
    private val checkIn: CheckIn
) {
    /**
     * Asks to check out of this check-in's venue. Suspends until a collector receives the dialog
     * effect.
     */
    suspend fun navigate() {
        viewModel.effects.send(
            HomeViewModel.Effect.ShowDialog(
                DialogModel(
                    title = FormattedString(
                        resId = R.string.notification_check_out_title,
                        formatArgs = listOf(checkIn.venueName)
                    ),
                    message = FormattedString(resId = R.string.notification_check_out_body),
                    positiveButton = R.string.notification_check_out_confirm,
                    negativeButton = R.string.notification_check_out_remind_later,
                    iconRes = 0
                )
            )
        )
    }
}
