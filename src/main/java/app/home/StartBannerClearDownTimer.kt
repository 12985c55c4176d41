/*
 * Edits the view model's mutableState directly once a suspending delay ends.
 */
package app.home

import kotlinx.coroutines.delay

class StartBannerClearDownTimer(private val viewModel: HomeViewModel) {

    // Hides the checked-out banner after five seconds.
    suspend operator fun invoke() {
        delay(5000)
        viewModel.mutableState.value?.let {
            with(viewModel) {
                // State is read after the delay, so a null state or a banner other than CheckedOut
                // is left untouched.
                if (it.showBanner is HomeViewModel.Banner.CheckedOut)
                    mutableState.value = it.copy(showBanner = null)
            }
        }
    }
}
