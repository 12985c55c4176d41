/*
 * Sends the home screen a one-shot navigation effect toward the about screen.
 */
package app.home

import scot.nhs.nss.checkin.R

class AboutThisAppNavigation(
    private val viewModel: HomeViewModel
) {
    suspend fun navigate() {
        viewModel.effects.send(HomeViewModel.Effect.Navigation(R.id.action_home_to_about))
    }

}
