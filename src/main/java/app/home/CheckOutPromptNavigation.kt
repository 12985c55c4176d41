/*
 * Asks the home screen to show a check-out confirmation dialog for the current venue by sending a
 * ShowDialog effect through the view model's effect channel. The dialog title is built from the
 * venue name of the given check-in, and its two buttons offer confirming or being reminded later.
 */
package app.home

import app.checkin.prefs.CheckIn
import app.dialog.DialogModel
import app.text.FormattedString
import scot.nhs.nss.checkin.R

class CheckOutPromptNavigation(
    private val viewModel: HomeViewModel,
    private val checkIn: CheckIn
) {
    suspend fun navigate() {
        // send on the effects channel suspends until the screen collects the effect, which is why
        // navigate is a suspend function.
        viewModel.effects.send(
            HomeViewModel.Effect.ShowDialog(
                DialogModel(
                    FormattedString(
                        R.string.notification_check_out_title,
                        listOf(checkIn.venueName)
                    ),
                    FormattedString(R.string.notification_check_out_body),
                    R.string.notification_check_out_confirm,
                    R.string.notification_check_out_remind_later,
                    // No icon, and id 0: the id HomeFragment's dialog callbacks act on
                    null, 0
                )
            )
        )
    }
}
