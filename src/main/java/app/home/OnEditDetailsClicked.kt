/*
 * Handles the edit-details click by sending a Navigation effect to the name details screen.
 */
package app.home

import scot.nhs.nss.checkin.R

class OnEditDetailsClicked(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.effects.send(
            HomeViewModel.Effect.Navigation(
                R.id.action_home_to_name_details)
        )
    }
}
