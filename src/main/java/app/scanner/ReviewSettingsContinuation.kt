package app.scanner

class ReviewSettingsContinuation(private val viewModel: ScannerViewModel) {
    suspend operator fun invoke() {
        // Settings navigation is a dedicated event, not a NavigateTo action id.
        viewModel.events.emit(ScannerViewModel.Event.NavigateToSettings)
    }
}
