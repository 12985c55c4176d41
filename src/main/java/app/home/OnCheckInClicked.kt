/*
 * Answers a check-in click by sending the home-to-scanner Navigation effect.
 */
package app.home

import scot.nhs.nss.checkin.R

class OnCheckInClicked(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() =
        viewModel.effects.send(HomeViewModel.Effect.Navigation(R.id.action_home_to_scanner))
}
