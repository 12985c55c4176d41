/*
 * Holds the scanner screen's state in LiveData and its one-off actions as a SharedFlow of Event
 * values. The suspend entry points hand their work to continuation objects built around this view
 * model, which read and write its fields. start and dismissDialog write the state with setValue,
 * so they must run on the main thread.
 */
package app.scanner

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkin.CheckInCommand
import app.dialog.DialogModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import permissions.PermissionChecker
import scot.nhs.ui.scanner.ScanStateListener.ScanState

/**
 * The scanner screen: camera permission, the scanner's state and what a scanned code leads to.
 * The screen writes the state on permission results and observes it; the continuations of this
 * package write it while a code is handled.
 */
class ScannerViewModel(
    val permissionChecker: PermissionChecker,
    val checkInCommand: CheckInCommand
) : ViewModel() {

    data class UiState(val scanState: ScanState, val isError: Boolean, @param:StringRes val title: Int)

    sealed class Event {
        object Start : Event()
        data class NavigateTo(@param:IdRes val navDestination: Int) : Event()
        data class ShowDialog(val model: DialogModel) : Event()
        data class ShowError(@param:StringRes val message: Int) : Event()
        object NavigateToSettings : Event()
        data class OpenInBrowser(val uri: String) : Event()
    }

    /**
     * No replay and no buffer: an event waits for the screen's collector.
     */
    val events = MutableSharedFlow<Event>()

    val mutableUiState = MutableLiveData<UiState>()
    /**
     * uiState is the same object as mutableUiState, not a read-only view, so the screen can write
     * through it too.
     */
    val uiState: MutableLiveData<UiState> = mutableUiState

    /**
     * Set once a code has been handled; from then on a resumed screen restarts the scanner
     * instead of asking for the permission again.
     */
    var started = false
    var openingInBrowser = false
    var pendingUrl: String? = null

    /**
     * Restarts the scanner of a resumed screen: back from the browser it scans again, and the
     * current state is posted so that the scanner the screen builds on resume receives it.
     */
    suspend fun start() {
        if (openingInBrowser) {
            openingInBrowser = false
            // This runs only once per return from the browser, because the flag is cleared first.
            mutableUiState.value = mutableUiState.value?.copy(scanState = ScanState.SCANNING)
        }
        // LiveData notifies observers on every post, even when the value is unchanged; if there is
        // no state yet, nothing is posted.
        mutableUiState.value?.let { mutableUiState.postValue(it) }
    }

    suspend fun requestPermissions() = StartLoadContinuation(this)()

    suspend fun qrCodeReceived(state: UiState?, value: String) {
        // Set before the code is handled, so it stays set even if handling does not complete.
        started = true
        // coroutineScope does not return until every child that the continuation launched in this
        // scope has finished.
        coroutineScope { QrCodeReceivedContinuation(this@ScannerViewModel, state, value)(this) }
    }

    suspend fun openInBrowser() = OpenInBrowserContinuation(this)()

    /**
     * A closed dialog puts the paused scanner back to scanning.
     */
    fun dismissDialog() {
        // If there is no state yet, copy yields null and null is written.
        mutableUiState.value = mutableUiState.value?.copy(scanState = ScanState.SCANNING)
    }
}
