/*
 * Runs the QR scanner screen of MainActivity under Robolectric against a MockWebServer that
 * answers the app's check-in requests. setUp points the nss.api.baseUrl system property at that
 * server and stores a user's details, and tearDown puts the property back. Each test opens the
 * scanner through openScanner, with the camera permission granted or denied. It then feeds one
 * synthetic preview frame through showCode. The results of a scan arrive asynchronously, so the
 * test waits for them in waitFor, which sleeps and advances the main looper until a condition
 * holds.
 */
package scot.nhs.ui.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import scot.nhs.MainActivity
import scot.nhs.nss.checkin.R
import scot.nhs.ui.component
import scot.nhs.ui.idle
import scot.nhs.ui.launchApp
import scot.nhs.ui.nav
import scot.nhs.ui.screen
import scot.nhs.ui.scanner.camera.CameraSourcePreview
import scot.nhs.ui.storeDetails
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    private val server = MockWebServer()
    private var baseUrl: String? = null

    @Before
    fun setUp() {
        server.start()
        // System.setProperty returns the previous value, kept in baseUrl so tearDown can restore
        // it, or clear the property when there was none.
        baseUrl = System.setProperty("nss.api.baseUrl", server.url("/").toString())
        component.preferencesHolderProvider.get().sharedPreferences.edit().putBoolean("viewed_data_usage", true).apply()
        storeDetails("KEY_FIRST_NAME" to "Jane", "KEY_LAST_NAME" to "Doe", "KEY_PHONE_NUMBER" to "0123")
    }

    @After
    fun tearDown() {
        baseUrl?.let { System.setProperty("nss.api.baseUrl", it) } ?: System.clearProperty("nss.api.baseUrl")
        server.shutdown()
    }

    private fun openScanner(cameraGranted: Boolean): MainActivity {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Set before launchApp, so the scanner screen finds the permission in this state when it
        // opens.
        if (cameraGranted) application.grantPermissions(Manifest.permission.CAMERA) else application.denyPermissions(Manifest.permission.CAMERA)
        return launchApp().apply {
            // Goes straight from home to the scanner by the navigation action's id.
            nav.navigate(R.id.action_home_to_scanner)
            idle()
        }
    }

    /** Puts a QR code of [text] in front of the camera: one NV21 preview frame. */
    private fun MainActivity.showCode(text: String) {
        val preview = screen.requireView().findViewById<CameraSourcePreview>(R.id.camera_source_preview)!!
        // Robolectric's surface does not appear by itself
        shadowOf(preview.surfaceView).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.surfaceView.holder) }
        val source = preview.cameraSource
        val width = source.previewSize.width
        val height = source.previewSize.height
        // The code is a square as tall as the shorter side. For example, a 640×480 preview gets a
        // 480×480 code with 80 white columns on either side.
        val side = minOf(width, height)
        // The returned BitMatrix is true at each dark module, indexed by column and row.
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so
        // width×height×3/2 bytes. Filling every byte with 128 leaves the chroma neutral, and only
        // the luma plane is overwritten below.
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            // cx shifts the column so the code is centred horizontally; columns outside 0 until
            // side stay white.
            val cx = x - (width - side) / 2
            // Dark modules get luma 0 and everything else 255, the strongest contrast a decoder
            // can see.
            frame[y * width + x] = if (cx in 0 until side && code[cx, y]) 0 else 255.toByte()
        }
        // Hands the frame to the preview callback registered on the shadow camera, as if the
        // camera had produced it.
        shadowOf(source.camera).invokePreviewCallback(frame)
    }

    private fun waitFor(condition: () -> Boolean) {
        // 300 rounds of a 10 ms sleep and a 100 ms advance of the main looper's clock. That is
        // about 3 s of real time and 30 s of looper time before the timeout assertion.
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // One last check, so a condition that becomes true during the final round still passes.
        assertTrue("timed out", condition())
    }

    /**
     * Null until the screen has shown a dialog fragment tagged "dialog" in its parent fragment
     * manager.
     */
    private fun MainActivity.dialog(): AlertDialog? =
        (screen.parentFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog as AlertDialog?

    @Test
    fun scannedCheckInLinkRegistersAndGoesHome() {
        // A 201 reply is the success answer to the register request.
        server.enqueue(MockResponse().setResponseCode(201))
        val app = openScanner(cameraGranted = true)
        app.showCode("https://checkin.scot/venue/123/Cafe")
        waitFor { app.nav.currentDestination?.id == R.id.navigation_home }
        // takeRequest waits up to 5 s; the !! fails the test if no request came.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/register", request.path)
        assertTrue(request.body.readUtf8().contains("\"venueLinkID\":\"123\""))
        assertEquals("123", component.checkInRepositoryProvider.get().checkIn.value!!.venueId)
        // The card is awaited separately, because it can appear after the home destination is
        // already current.
        waitFor { app.screen.view?.findViewById<android.view.View>(R.id.checked_in_card)?.isShown == true }
        assertEquals("Cafe", app.screen.requireView().findViewById<android.widget.TextView>(R.id.home_checked_in_heading)!!.text.toString())
    }

    @Test
    fun thirdPartyLinkOffersTheBrowser() {
        val app = openScanner(cameraGranted = true)
        // A link to another host is not a check-in, so the app asks before opening it in a
        // browser.
        app.showCode("https://example.org/menu")
        waitFor { app.dialog() != null }
        app.dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/menu", intent.action to intent.dataString)
    }

    @Test
    fun refusedCheckInShowsTheErrorDialogAndAnInvalidCodeTheSnackbar() {
        // A 400 reply is a refused check-in; the screen shows the check-in error dialog instead of
        // going home.
        server.enqueue(MockResponse().setResponseCode(400))
        val app = openScanner(cameraGranted = true)
        app.showCode("https://checkin.scot/venue/123/Cafe")
        waitFor { app.dialog() != null }
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.scanner_check_in_error_title), app.dialog()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        app.dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Text that is not a link gives the invalid-code snackbar rather than a dialog.
        app.showCode("not a link")
        waitFor { app.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(context.getString(R.string.scanner_invalid_qr_code_error), app.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text)
    }

    @Test
    fun theSameCodeScansAgainAfterTheRefusalDialog() {
        // One 400 reply for each scan of the same code. The test passes only if the second scan of
        // an identical code is sent again once the dialog is closed.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(400)) }
        val app = openScanner(cameraGranted = true)
        app.showCode("https://checkin.scot/venue/123/Cafe")
        waitFor { app.dialog() != null }
        app.dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        app.showCode("https://checkin.scot/venue/123/Cafe")
        // If the repeat scan sends nothing, waitFor times out here.
        waitFor { server.requestCount == 2 }
    }

    @Test
    fun deniedCameraShowsTheCardWithTheSettingsButton() {
        val app = openScanner(cameraGranted = false)
        // Denying the permission before launch makes the activity request it; the test answers
        // that request by hand as the user's refusal.
        val request = shadowOf(app).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val view = app.screen.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.scanner_permission_denied_card)!!.visibility)
        view.findViewById<View>(R.id.settings_button)!!.performClick()
        idle()
        val intent = shadowOf(app).nextStartedActivity
        // The settings button opens this app's details page in system settings, named by a
        // package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:scot.nhs.nss.checkin", intent.action to intent.dataString)
    }
}
