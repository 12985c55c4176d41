/*
 * Handles one scanned QR value by showing a loading state and running the check-in command. After
 * a minimum wait, it does one of four things: navigates home, asks by dialog whether to open a
 * third-party URL, resumes scanning with an error, or pauses behind an error dialog.
 */
package app.scanner

import app.checkin.CheckInCommand
import app.dialog.DialogModel
import app.text.FormattedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import scot.nhs.nss.checkin.R
import scot.nhs.ui.scanner.ScanStateListener.ScanState.LOADING
import scot.nhs.ui.scanner.ScanStateListener.ScanState.PAUSED
import scot.nhs.ui.scanner.ScanStateListener.ScanState.SCANNING

class QrCodeReceivedContinuation(
  private val viewModel: ScannerViewModel,
  private val state: ScannerViewModel.UiState?,
  private val scannedValue: String
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Keeps the loading state visible for a minimum time
    val delayHandle = scope.async {
      // This runs alongside execute, so the total wait is the longer of the two; for example, a
      // 400 ms check-in still waits about 1600 ms.
      delay(1600)
    }
    viewModel.uiState.value = state?.copy(scanState = LOADING)
    // Success leaves the loading state in place, since the screen then navigates home.
    when (val result = viewModel.checkInCommand.execute(scannedValue)) {
      is CheckInCommand.ExecuteResult.Success -> {
        delayHandle.await()
        viewModel.events.emit(
          ScannerViewModel.Event.NavigateTo(R.id.action_global_home)
        )
      }
      is CheckInCommand.ExecuteResult.ThirdPartyUrl -> {
        delayHandle.await()
        // This is stored before the dialog so that OpenInBrowserContinuation can read it once the
        // user confirms.
        viewModel.pendingUrl = result.url
        val dialog = DialogModel(
          FormattedString(R.string.scanner_open_in_browser_dialog_title),
          FormattedString(
            R.string.scanner_open_in_browser_dialog_message,
            listOf(result.url)
          ),
          R.string.scanner_open_in_browser_dialog_positive_button,
          R.string.scanner_open_in_browser_dialog_negative_button,
          R.drawable.ic_warning,
          1
        )
        viewModel.events.emit(ScannerViewModel.Event.ShowDialog(dialog))
        // This pauses from the current value rather than the captured state, so the scanner stays
        // still while the dialog is shown.
        viewModel.uiState.value = viewModel.uiState.value?.copy(scanState = PAUSED)
      }
      is CheckInCommand.ExecuteResult.Failure -> {
        delayHandle.await()
        // This rebuilds from the captured state so scanning resumes for another try; a null state
        // sets uiState to null.
        viewModel.uiState.value = state?.copy(scanState = SCANNING)
        viewModel.events.emit(
          ScannerViewModel.Event.ShowError(R.string.scanner_invalid_qr_code_error)
        )
      }
      else -> {
        delayHandle.await()
        // Any other result pauses the scanner behind a dialog that has only a positive button.
        viewModel.uiState.value = viewModel.uiState.value?.copy(scanState = PAUSED)
        val dialog = DialogModel(
          FormattedString(R.string.scanner_check_in_error_title),
          FormattedString(R.string.scanner_check_in_error_message),
          R.string.scanner_check_in_error_positive_button,
          null,
          R.drawable.ic_warning,
          0
        )
        viewModel.events.emit(ScannerViewModel.Event.ShowDialog(dialog))
      }
    }
  }
}
