/*
 * Chooses the view model by id alone and ignores modelClass; any id other than 0 or 1 throws
 * IllegalArgumentException.
 */
package pinning

import about.AboutViewModel
import app.onboarding.OnboardingViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the view model that [id] names; these view models need nothing. 0 is the onboarding
 * screen's, 1 the About screen's.
 */
class PinningViewModelFactory(private val id: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (id) {
        0 -> OnboardingViewModel() as T
        1 -> AboutViewModel() as T
        else -> throw IllegalArgumentException("No view model for id $id")
    }
}
