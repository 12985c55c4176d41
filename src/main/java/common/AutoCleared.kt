package common

import androidx.fragment.app.Fragment
import scot.nhs.common.AutoClearedValue

/**
 * A property delegate that holds a value (a view binding) until the fragment's view is destroyed.
 */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
