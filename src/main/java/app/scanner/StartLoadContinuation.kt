/*
 * Emits the Start event to the scanner's event stream when invoked.
 */
package app.scanner

class StartLoadContinuation(private val viewModel: ScannerViewModel) {
  suspend operator fun invoke() {
    viewModel.events.emit(ScannerViewModel.Event.Start)
  }
}
