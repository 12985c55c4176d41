/*
 * Emits an event asking the screen to navigate to the home destination.
 */
package app.scanner

import scot.nhs.nss.checkin.R

class StartNavigationContinuation(private val viewModel: ScannerViewModel) {
  suspend operator fun invoke() {
    viewModel.events.emit(
      ScannerViewModel.Event.NavigateTo(
        R.id.action_global_home
      )
    )
  }
}
