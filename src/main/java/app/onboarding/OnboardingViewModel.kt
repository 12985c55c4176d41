package app.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The onboarding screen: its next button emits the destination the screen navigates to.
 */
class OnboardingViewModel : ViewModel() {
    val events = MutableSharedFlow<Int>()
}
