/*
 * Drives the camera QR scanning screen. It checks or requests camera permission, builds a scan
 * controller from ScannerFactory on each resume, releases it on pause, and passes each decoded
 * code to the view model together with the UI state current at that moment. The view model's
 * uiState LiveData sets the visibility of the card and the layout, the scan state given to the
 * controller, and the toolbar title. Its events flow triggers one-off actions: permission
 * requests, navigation, dialogs, snackbars and external intents. Dialog button callbacks lead back
 * into the view model.
 */
package scot.nhs.ui.scanner

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.details.DetailsViewModelFactory as ScannerViewModelFactory
import app.dialog.AlertDialogFragment
import app.scanner.ScannerFactory
import app.scanner.ScannerViewModel
import app.scanner.ScannerViewModel.Event
import app.ui.actions.FragmentClickListener
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import scot.nhs.App
import scot.nhs.common.AutoClearedValue
import scot.nhs.databinding.FragmentScannerBinding
import scot.nhs.nss.checkin.R
import scot.nhs.ui.scanner.ScanStateListener.ScanState

class ScannerFragment : Fragment(), AlertDialogFragment.AlertDialogCallback {

    @Inject
    lateinit var viewModelFactory: ScannerViewModelFactory

    @Inject
    lateinit var scannerFactory: ScannerFactory

    val viewModel: ScannerViewModel by viewModels { viewModelFactory }

    private var binding: FragmentScannerBinding by AutoClearedValue(this)

    /**
     * Keeps the last error snackbar so that a new ShowError is dropped while that one is still
     * shown or queued.
     */
    private var snackbar: Snackbar? = null

    /**
     * Non-null only between onResume and onPause, which is why every use goes through a safe call.
     */
    private var scanController: ScanStateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.get(requireContext())
            .appComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Handles only the camera request sent for Event.Start; an empty grantResults leaves the
        // UI state unchanged.
        if (requestCode == RC_HANDLE_CAMERA_PERM && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.mutableUiState.value =
                    ScannerViewModel.UiState(ScanState.SCANNING, false, R.string.title_scanner)
            } else {
                // Denial keeps ScanState.INITIAL, which makes the uiState observer hide
                // scannerLayout, and switches to the permission-denied title.
                viewModel.mutableUiState.value =
                    ScannerViewModel.UiState(ScanState.INITIAL, true, R.string.scanner_permission_denied_title)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Once viewModel.started is true, start() is relaunched in viewModelScope on every resume.
        // Before that, an already granted permission moves straight to SCANNING without a request.
        if (viewModel.started) {
            viewModel.viewModelScope.launch { viewModel.start() }
        } else {
            val permissionChecker = viewModel.permissionChecker
            if (ContextCompat.checkSelfPermission(permissionChecker.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                viewModel.mutableUiState.value =
                    ScannerViewModel.UiState(ScanState.SCANNING, false, R.string.title_scanner)
            } else {
                viewModel.viewModelScope.launch { viewModel.requestPermissions() }
            }
        }

        val scannerOverlay = binding.scannerOverlay
        val scannerPreview = binding.cameraSourcePreview
        // A fresh controller is built on each resume because onPause releases and drops the
        // previous one.
        scanController = scannerFactory.create(scannerOverlay, scannerPreview) {
            // The state is read when a code arrives, not when the controller is built, so
            // qrCodeReceived sees the state at scan time.
            val state = viewModel.mutableUiState.value
            viewModel.viewModelScope.launch { viewModel.qrCodeReceived(state, it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing and nulling here pairs with creation in onResume, so at most one controller is
        // held at a time.
        scanController?.release()
        scanController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // launchWhenStarted suspends the collector below STARTED, so dialogs, navigation and
        // intents are not started while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                when (it) {
                    is Event.Start -> {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), RC_HANDLE_CAMERA_PERM)
                    }
                    is Event.NavigateTo -> {
                        findNavController().navigate(it.navDestination)
                    }
                    is Event.ShowDialog -> {
                        val dialog = it.model.createDialog(requireContext())
                        // This fragment implements AlertDialogCallback and is given to the dialog
                        // as its target.
                        dialog.setDialogTarget(this@ScannerFragment)
                        dialog.show(parentFragmentManager, "dialog")
                    }
                    is Event.ShowError -> {
                        // Example: two ShowError events in quick succession produce one snackbar;
                        // the second is dropped while the first is shown or queued.
                        if (snackbar == null || snackbar?.isShownOrQueued == false) {
                            snackbar = Snackbar.make(requireView(), it.message, Snackbar.LENGTH_SHORT)
                                .apply { show() }
                        }
                    }
                    is Event.NavigateToSettings -> {
                        // Opens this app's system details page, where camera permission can be
                        // granted after a denial.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        }
                        startActivity(intent)
                    }
                    is Event.OpenInBrowser -> {
                        // ACTION_VIEW throws ActivityNotFoundException when no app can handle the
                        // URI; that case is reported in a snackbar instead.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.uri))
                            startActivity(intent)
                        } catch (exception: ActivityNotFoundException) {
                            Snackbar.make(requireView(), R.string.no_browser_error, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        binding.settingsButton.setOnClickListener(FragmentClickListener(this))

        // Delivered for every uiState change while the view is alive; the controller only receives
        // the scan state when one exists.
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.scannerPermissionDeniedCard.visibility =
                if (it.isError) View.VISIBLE else View.GONE

            // Any state other than INITIAL shows the scanner layout, for example SCANNING after
            // permission is granted.
            binding.scannerLayout.visibility =
                if (it.scanState != ScanState.INITIAL) View.VISIBLE else View.GONE

            scanController?.onStateChanged(it.scanState)

            (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(it.title)
        }
    }

    override fun onNegativeClick(which: Int) {
        viewModel.dismissDialog()
    }

    override fun onPositiveClick(which: Int) {
        // Only which == 1 launches openInBrowser; every other positive click dismisses the dialog,
        // just as a negative click does.
        if (which == 1) {
            viewModel.viewModelScope.launch {
                viewModel.openInBrowser()
            }
        } else {
            viewModel.dismissDialog()
        }
    }

    override fun onDialogCancelled(which: Int) {
        viewModel.dismissDialog()
    }

    companion object {
        /**
         * Request code checked in onRequestPermissionsResult to pick out the camera request sent
         * for Event.Start.
         */
        private const val RC_HANDLE_CAMERA_PERM = 321
    }
}
