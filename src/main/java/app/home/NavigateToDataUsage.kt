/*
 * Sends the home-to-data-usage Navigation effect through the view model's effects when invoked.
 */
package app.home

import scot.nhs.nss.checkin.R

class NavigateToDataUsage(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.effects.send(
            HomeViewModel.Effect.Navigation(R.id.action_home_to_data_usage)
        )
    }
}
