/*
 * Handles the manage-notifications click by sending the home-to-manage-notifications Navigation
 * effect through the view model's effects.
 */
package app.home

import scot.nhs.nss.checkin.R

class OnManageNotificationsClicked(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.effects.send(
            HomeViewModel.Effect.Navigation(
                R.id.action_home_to_manage_notifications)
        )
    }

}
