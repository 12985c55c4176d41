/*
 * Sends the home-to-scanner Navigation effect, exactly as OnCheckInClicked does, so both clicks
 * open the scanner.
 */
package app.home

import scot.nhs.nss.checkin.R

class OnCheckInToAnotherVenueClicked(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() =
        viewModel.effects.send(
            HomeViewModel.Effect.Navigation(R.id.action_home_to_scanner))
}
