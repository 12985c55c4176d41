/*
 * Wraps one fixed Fragment as a no-argument function that returns that same instance on every
 * call.
 */
package scot.nhs.ui.details.contact

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
