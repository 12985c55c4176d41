package accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Announces [action] (e.g. a click with its own label) on the view only while [enabled].
 */
class ActionAccessibilityDelegate(
    private val enabled: Boolean,
    private val action: AccessibilityActionCompat
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (enabled) info.addAction(action)
    }
}
