/*
 * Sets the browser-opening flag and emits an event with pendingUrl, which QR handling must set
 * first.
 */
package app.scanner

class OpenInBrowserContinuation(
    private val viewModel: ScannerViewModel
) {
    suspend operator fun invoke() {
        viewModel.openingInBrowser = true
        viewModel.events.emit(
            ScannerViewModel.Event.OpenInBrowser(viewModel.pendingUrl!!)
        )
    }
}
