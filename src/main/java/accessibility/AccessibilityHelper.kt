package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

object AccessibilityHelper {
    /**
     * Moves the screen reader's focus to [view], e.g. to the first field in error. Without a
     * screen reader running nothing happens.
     */
    @JvmStatic
    fun moveAccessibilityFocus(view: View) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }
}
