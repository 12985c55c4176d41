package app.onboarding

import scot.nhs.nss.checkin.R

class OnNextClickedContinuation(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        // Only emits the action id; collectors of events perform the navigation.
        viewModel.events.emit(R.id.action_onboarding_to_name_details)
    }
}
