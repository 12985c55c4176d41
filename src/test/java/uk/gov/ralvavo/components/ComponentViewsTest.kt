/*
 * Builds the shared UI components directly in a plain Activity themed with AppTheme, and calls
 * them the way Kotlin screens do, with property syntax as well as getter and setter methods.
 * Attributes that a layout file would supply are built in code by attrs. The application is the
 * plain android.app.Application, so none of the app's own start-up runs.
 */
package uk.gov.ralvavo.components

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.gov.ralvavo.components.atom.button.PrimaryButton
import uk.gov.ralvavo.components.atom.button.SecondaryButton
import uk.gov.ralvavo.components.atom.heading.Heading4
import uk.gov.ralvavo.components.atom.heading.Heading5
import uk.gov.ralvavo.components.databinding.ComponentStatusCardBinding
import uk.gov.ralvavo.components.extensions.CustomLinkMovementMethod
import uk.gov.ralvavo.components.extensions.URLSpanNoUnderline
import uk.gov.ralvavo.components.molecule.input.TextInputView
import uk.gov.ralvavo.components.molecule.item.MultiColumnRowView
import uk.gov.ralvavo.components.molecule.item.SwitchRowView
import uk.gov.ralvavo.components.organism.information.InformationMessageCardView

/** The views as the app's screens call them (property syntax and member forms included). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentViewsTest {
    /**
     * Views resolve theme attributes when they are constructed, so the theme has to be set before
     * any component below is built.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()
        .apply { setTheme(scot.nhs.nss.checkin.R.style.AppTheme) }

    /**
     * Each pair is an attribute resource id and its string value, as an XML layout would give it.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) = Robolectric.buildAttributeSet()
        .apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun textInputTakesTextKeepsCursorAndShowsError() {
        val input = TextInputView(activity, attrs(android.R.attr.hint to "Email", android.R.attr.inputType to "textEmailAddress"))
        input.editText.isHorizontallyScrolling = false
        input.editText.setText("a@b")
        input.editText.setSelection(1)
        // Replaces the text while the cursor sits after "a". The assertion below expects the
        // cursor to stay at 1 rather than jump to the end.
        input.setText("a@b.scot")
        // The getter's result is nullable; the elvis operator turns null into an empty string.
        val text: String = input.text ?: ""
        assertEquals("a@b.scot", text)
        assertEquals(1, input.editText.selectionStart)
        input.setError("Enter a valid email")
        assertEquals("Enter a valid email", input.error)
        // Checks the method form as well as the property; its result is compared through toString.
        assertEquals("Enter a valid email", input.getError().toString())
        // Passing null clears the error, so the property reads null again.
        input.setError(null)
        assertNull(input.error)
    }

    @Test
    fun switchRowCallsListenerAndMultiColumnRowShowsText3() {
        val row = SwitchRowView(activity, attrs(android.R.attr.title to "Reminders"))
        val changes = mutableListOf<Boolean>()
        row.setCheckedChangedListener { changes += it }
        // Setting the state in code reaches the listener as well, and the tap then toggles it,
        // giving true then false.
        row.setChecked(true)
        row.findViewById<SwitchCompat>(R.id.switch_row_switch)!!.performClick()
        assertEquals(listOf(true, false), changes)
        assertEquals("Reminders", row.findViewById<TextView>(R.id.switch_row_title)!!.text.toString())

        // No attribute set at all; only setText3 fills the third column.
        val delayRow = MultiColumnRowView(activity, null)
        delayRow.setText3("2 hours")
        assertEquals("2 hours", delayRow.findViewById<TextView>(R.id.row_text_3)!!.text.toString())
    }

    @Test
    fun informationCardShowsHeadlineIconAndType() {
        val card = InformationMessageCardView(activity, null)
        card.headline = "You are offline"
        card.headlineContentDescription = "Offline"
        // An arbitrary drawable; only that the icon view ends up holding one is checked.
        card.headlineIcon = R.drawable.components_divider
        card.type = InformationMessageCardView.Type.NOTICE
        val text = card.findViewById<TextView>(R.id.text)!!
        assertEquals("You are offline", text.text.toString())
        assertEquals("Offline", text.contentDescription)
        assertNotNull(card.findViewById<android.widget.ImageView>(R.id.icon)!!.drawable)
        // The NOTICE type must give root_layout a plain colour background; the cast fails for any
        // other kind of drawable.
        val background = card.findViewById<View>(R.id.root_layout)!!.background as android.graphics.drawable.ColorDrawable
        assertEquals(activity.getColor(R.color.components_notice_background), background.color)
    }

    @Test
    fun statusCardInflatesButtonsAndStyledHeadings() {
        // Inflating the binding fails if the layout's custom view classes don't resolve.
        val status = ComponentStatusCardBinding.inflate(activity.layoutInflater).status
        assertTrue(status.findViewById<View>(R.id.primary_button)!! is PrimaryButton)
        assertTrue(status.findViewById<View>(R.id.secondary_button)!! is SecondaryButton)
        // Text sizes are in sp, so the expected pixels are sp × scaledDensity. At scaledDensity 2,
        // for example, Heading5 must be 36 px and Heading4 40 px.
        val density = activity.resources.displayMetrics.scaledDensity
        assertEquals(18 * density, status.findViewById<Heading5>(R.id.title)!!.textSize, 0.01f)
        assertEquals(20 * density, Heading4(activity).textSize, 0.01f)
    }

    @Test
    fun linkTapGoesToTheHandler() {
        val urls = mutableListOf<String>()
        // The span's own handler records the bare URL.
        val span = URLSpanNoUnderline("https://example.org/a", { url: String -> urls += url }, 0)
        val view = TextView(activity)
        view.text = SpannableString("read more").apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // The movement method's handler prefixes "tap", so the list shows which handler each entry
        // came from.
        view.movementMethod = CustomLinkMovementMethod { url: String -> urls += "tap $url" }
        // Gives the view a text layout, which touch handling needs to map a point to a character.
        view.measure(400, 100)
        view.layout(0, 0, 400, 100)
        // An ACTION_UP at (5, 5) lands on the first characters of "read more", inside the span.
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0)
        // onTouchEvent returns true only when it handled the touch.
        assertTrue(view.movementMethod.onTouchEvent(view, view.text as android.text.Spannable, up))
        span.onClick(view)
        // The order shows that the movement method's handler ran on the touch, before the span was
        // clicked directly.
        assertEquals(listOf("tap https://example.org/a", "https://example.org/a"), urls)
    }
}
