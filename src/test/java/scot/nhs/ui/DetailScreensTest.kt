/*
 * Drives the data usage, onboarding and contact detail screens inside a real MainActivity through
 * the ScreenTestSupport helpers. The tests type into inputs, click buttons, read field errors and
 * error dialogs, and check both where navigation lands and what the user details repository loads
 * back. State is arranged before launch by writing preference keys directly, as markViewed and
 * storeDetails do. That choice decides whether the first-run routing starts on data usage,
 * onboarding or home. Tests that check focus on errors switch the screen reader on before
 * launching, so focus events are recorded.
 */
package scot.nhs.ui

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scot.nhs.MainActivity
import scot.nhs.nss.checkin.R

@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the preferences holder from the component the running test sees.
     */
    private val prefs get() = component.preferencesHolderProvider.get().sharedPreferences
    /**
     * Spread into storeDetails as vararg entries, often together with further keys.
     */
    private val names = arrayOf("KEY_FIRST_NAME" to "Jane", "KEY_LAST_NAME" to "Doe")

    private fun s(id: Int, vararg args: Any) = context.getString(id, *args)
    /**
     * The expected error is the message resource formatted with the field's label. For example,
     * the blank error formatted with the last name label is what a blank last name shows.
     */
    private fun nameError(id: Int, field: Int) = s(id, s(field))
    private val MainActivity.destination get() = nav.currentDestination!!.id
    /**
     * apply() updates the in-memory preferences at once, so a launch straight afterwards already
     * sees the flag.
     */
    private fun markViewed() = prefs.edit().putBoolean("viewed_data_usage", true).apply()

    /**
     * Returns null when the screen's fragment manager holds no dialog tagged error_dialog.
     * Otherwise it dismisses the dialog, so a later call will not find this one again, and reads
     * the message from its arguments, which remain after the dismiss.
     */
    private fun MainActivity.dialogMessage(): String? {
        val dialog = screen.parentFragmentManager.findFragmentByTag("error_dialog") as DialogFragment? ?: return null
        dialog.dismiss()
        idle()
        return dialog.requireArguments().getString("message")
    }

    @Test
    fun dataUsageRecordsTheViewAndThenOnlyDismisses() {
        storeDetails(*names, "KEY_PHONE_NUMBER" to "0123")
        val app = launchApp()
        // The viewed flag is not set, so first-run routing has already opened data usage and open
        // leaves it as it is.
        app.open(R.id.navigation_data_usage)
        // A lambda, so the button is looked up again on whichever data usage screen is current.
        val button = { app.screen.requireView().findViewById<TextView>(R.id.camera_body)!! }
        assertEquals(s(R.string.data_usage_next_button_title), button().text.toString())
        app.click(R.id.camera_body)
        assertTrue(prefs.getBoolean("viewed_data_usage", false))
        assertEquals(R.id.navigation_home, app.destination)

        // Opened again (as About does), the notice is only closed
        app.open(R.id.navigation_data_usage)
        // Now that the flag is stored, the same button carries the OK title instead of the next
        // title.
        assertEquals(s(R.string.data_usage_ok_button_title), button().text.toString())
        app.click(R.id.camera_body)
        assertEquals(R.id.navigation_home, app.destination)
    }

    @Test
    fun onboardingGoesOnToNameDetails() {
        markViewed()
        val app = launchApp()
        app.open(R.id.navigation_onboarding)
        app.click(R.id.onboarding_button)
        assertEquals(R.id.navigation_name_details, app.destination)
    }

    @Test
    fun nameDetailsNamesTheFieldInErrorsAndStoresTrimmedNames() {
        markViewed()
        enableScreenReader()
        val app = launchApp()
        app.open(R.id.navigation_name_details)
        val first = R.id.first_name_input
        val last = R.id.last_name_input
        // "J0hn" fails on its digit and 51 x's fail on length. Each error names the first name
        // field.
        app.type(first, "J0hn")
        assertEquals(nameError(R.string.name_details_invalid_chars_error, R.string.name_details_first_name_error), app.error(first))
        app.type(first, "x".repeat(51))
        assertEquals(nameError(R.string.name_details_too_long_error, R.string.name_details_first_name_error), app.error(first))
        // Surrounding spaces raise no error. The assertion after saving shows that they are
        // trimmed on storing.
        app.type(first, "  Jane ")
        assertNull(app.error(first))

        // The blank last name stops the next step and gets the focus
        app.click(R.id.name_details_button)
        val blankLast = nameError(R.string.name_details_blank_error, R.string.name_details_last_name_error)
        assertEquals(blankLast, app.error(last))
        // The focused view's accessibility text includes its error, which shows that focus moved
        // to the last name field.
        assertTrue(lastAccessibilityFocus()!!.contains(blankLast))
        assertEquals(R.id.navigation_name_details, app.destination)

        // An apostrophe and a hyphen are accepted name characters.
        app.type(last, "O'Neil-Smith")
        app.click(R.id.name_details_button)
        assertEquals(R.id.navigation_phone_details, app.destination)
        assertEquals("Jane" to "O'Neil-Smith", storedDetails().let { it.firstName to it.lastName })

        // With contact details stored, the same screen leads to updating them
        storeDetails("KEY_EMAIL" to "jane@example.org")
        // The back stack returns to name details, where the typed names are still in the inputs
        // for the next click.
        app.nav.popBackStack()
        idle()
        app.click(R.id.name_details_button)
        assertEquals(R.id.navigation_update_contact_details, app.destination)
    }

    @Test
    fun phoneDetailsValidatesSavesAndOffersOtherDetails() {
        markViewed()
        storeDetails(*names)
        enableScreenReader()
        val app = launchApp()
        app.open(R.id.navigation_phone_details)
        // The no phone number button leads to other details without validating anything.
        app.click(R.id.phone_details_no_phone_number_button)
        assertEquals(R.id.navigation_other_details, app.destination)
        app.nav.popBackStack()
        idle()

        val phone = R.id.phone_input
        val error = s(R.string.contact_details_phone_number_error)
        // A malformed number is flagged as soon as it is typed, while an emptied field shows no
        // error.
        app.type(phone, "0131 496")
        assertEquals(error, app.error(phone))
        app.type(phone, "")
        assertNull(app.error(phone))
        // Saving needs a number
        app.click(R.id.phone_details_save_button)
        assertEquals(error, app.error(phone))
        assertTrue(lastAccessibilityFocus()!!.contains(error))
        app.type(phone, "+447700900123")
        assertNull(app.error(phone))
        app.click(R.id.phone_details_save_button)
        // The number is stored exactly as typed, leading plus included.
        assertEquals("+447700900123", storedDetails().phoneNumber)
        assertEquals(R.id.navigation_home, app.destination)
    }

    @Test
    fun otherDetailsNeedsOneFieldValidatesAndSaves() {
        markViewed()
        storeDetails(*names)
        val app = launchApp()
        app.open(R.id.navigation_other_details)
        app.click(R.id.other_details_button)
        // With both address and email empty, saving shows a dialog instead of field errors.
        assertEquals(s(R.string.other_details_both_fields_empty_dialog_message), app.dialogMessage())

        val address = R.id.address_input
        val email = R.id.email_input
        // 181 characters is over the address limit, and the error appears while typing.
        app.type(address, "x".repeat(181))
        assertEquals(s(R.string.contact_details_address_too_long_error), app.error(address))
        app.type(address, "1 High Street ")
        // An email without an @ shows no error at this stage.
        app.type(email, "jane.example.org")
        assertNull(app.error(email))
        // The email format is checked on saving
        app.click(R.id.other_details_button)
        assertEquals(s(R.string.contact_details_email_invalid_error), app.error(email))
        assertEquals(R.id.navigation_other_details, app.destination)
        app.type(email, "jane@example.org")
        app.click(R.id.other_details_button)
        // The address's trailing space is trimmed on saving.
        assertEquals("1 High Street" to "jane@example.org", storedDetails().let { it.address to it.email })
        assertEquals(R.id.navigation_home, app.destination)
    }

    @Test
    fun updateContactDetailsShowsStoredDetailsValidatesAndSaves() {
        markViewed()
        storeDetails(*names, "KEY_PHONE_NUMBER" to "0123456", "KEY_EMAIL" to "a@b.org")
        val app = launchApp()
        app.open(R.id.navigation_update_contact_details)
        val phone = R.id.phone_input
        val address = R.id.address_input
        val email = R.id.email_input
        // The screen opens with the stored phone number and email already filled in.
        assertEquals("0123456" to "a@b.org", app.input(phone).text to app.input(email).text)
        app.type(phone, "")
        app.type(email, "")
        // Phone and email are emptied and no address was ever stored, so all three are empty and
        // the dialog appears.
        app.click(R.id.update_contact_details_button)
        assertEquals(s(R.string.update_contact_details_all_fields_empty_dialog_message), app.dialogMessage())

        // A letter in the number is flagged while typing, as on phone details.
        app.type(phone, "12a")
        assertEquals(s(R.string.contact_details_phone_number_error), app.error(phone))
        app.type(phone, "01314960000")
        app.type(address, "2 Low Road")
        // As on other details, a malformed email passes while typing and is only rejected on
        // saving.
        app.type(email, "bad")
        assertNull(app.error(email))
        app.click(R.id.update_contact_details_button)
        assertEquals(s(R.string.contact_details_email_invalid_error), app.error(email))
        app.type(email, "jane@example.org")
        app.click(R.id.update_contact_details_button)
        storedDetails().let {
            assertEquals(listOf("01314960000", "2 Low Road", "jane@example.org"), listOf(it.phoneNumber, it.address, it.email))
        }
        assertEquals(R.id.navigation_home, app.destination)
        // Saving pops update contact details off the back stack instead of stacking home on top of
        // it.
        assertFalse(app.nav.backStack.any { it.destination.id == R.id.navigation_update_contact_details })
    }
}
