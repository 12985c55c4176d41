package app.home

import app.checkin.prefs.UserDetails
import kotlinx.coroutines.flow.FlowCollector
import scot.nhs.nss.checkin.R

class SetupInitialNavigation(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        // collect suspends the caller for as long as the flow keeps emitting.
        viewModel.userDetailsRepository.userDetails.collect(InitialNavigationCollector(viewModel))
    }

    inner class InitialNavigationCollector(val viewModel: HomeViewModel) : FlowCollector<UserDetails> {
        override suspend fun emit(value: UserDetails) {
            // Complete details (both names and a contact detail) stay home; every other emission
            // sends onboarding navigation again.
            if (value.isComplete()) return
            viewModel.effects.send(
                HomeViewModel.Effect.Navigation(
                    R.id.action_home_to_onboarding
                )
            )
        }
    }
}
