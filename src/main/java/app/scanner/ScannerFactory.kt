/*
 * Connects a ZXing QR decoder to the scanner screen's camera preview. One QrCodeScanner serves as
 * both the camera source's frame handler and the screen's ScanStateListener, so state changes
 * decide whether frames are decoded. Decoding runs on the camera's processing thread, and the text
 * of each new code reaches onCode through a Handler on the main looper.
 */
package app.scanner

import android.os.Handler
import android.os.Looper
import camerasource.ScannerCameraSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import scot.nhs.ui.scanner.ScanStateListener
import scot.nhs.ui.scanner.ScanStateListener.ScanState
import scot.nhs.ui.scanner.camera.CameraSourcePreview
import scot.nhs.ui.scanner.camera.GraphicOverlay

/**
 * Builds the scanner of the scanner screen: the camera source of [CameraSourcePreview], whose
 * frames are searched for QR codes.
 */
class ScannerFactory {

    /**
     * Starts the camera of [preview] (it opens once the preview's surface exists) and returns the
     * scanner, which hands the text of each new QR code to [onCode] on the main thread.
     */
    fun create(overlay: GraphicOverlay, preview: CameraSourcePreview, onCode: (String) -> Unit): ScanStateListener {
        val scanner = QrCodeScanner(preview, onCode)
        preview.cameraSource = ScannerCameraSource(overlay.context, scanner)
        preview.setStarted(true)
        return scanner
    }

    /**
     * Decodes the camera frames with ZXing while the screen scans: LOADING and PAUSED (a code being
     * handled, a dialog) stop it, SCANNING starts it again. A code is reported once, not on every
     * frame that shows it; back to scanning, the last code is forgotten and may be scanned again.
     */
    private class QrCodeScanner(
        private val preview: CameraSourcePreview,
        private val onCode: (String) -> Unit
    ) : ScanStateListener, ScannerCameraSource.FrameHandler {
        /**
         * Used only from onFrame, on the processing thread.
         */
        private val reader = QRCodeReader()
        private val mainHandler = Handler(Looper.getMainLooper())
        private var lastCode: String? = null

        @Volatile
        private var scanning = true

        override fun onFrame(data: ByteArray, width: Int, height: Int) {
            if (!scanning) return
            // PlanarYUVLuminanceSource reads the first width times height bytes, which in an NV21
            // frame are the luminance plane, and uses the whole frame.
            val image = BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))
            val text = try {
                reader.decode(image).text
            } catch (e: ReaderException) {
                // A frame without a readable code throws a ReaderException subclass and is
                // skipped.
                return
            } finally {
                reader.reset()
            }
            // A code held in view for thirty frames is posted once, while a different code is
            // posted straight away.
            if (text != lastCode) {
                lastCode = text
                mainHandler.post { onCode(text) }
            }
        }

        override fun onStateChanged(newState: ScanState) {
            // The last code is forgotten only on a change to SCANNING from a stopped state, so the
            // same code can then be reported again.
            if (!scanning && newState == ScanState.SCANNING) lastCode = null
            scanning = newState == ScanState.SCANNING
        }

        override fun release() {
            // scanning is cleared first, so frames that reach onFrame afterwards return before
            // decoding.
            scanning = false
            preview.setStarted(false)
        }
    }
}
