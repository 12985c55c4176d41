package scot.nhs.ui.details.contact

import accessibility.focusForAccessibility
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Events read fragment.binding, so they must arrive while the fragment's view exists.
 */
class UpdateContactDetailsEventCollector(
    private val fragment: UpdateContactDetailsFragment
) : FlowCollector<UpdateContactDetailsViewModel.ViewEvent> {

    override suspend fun emit(value: UpdateContactDetailsViewModel.ViewEvent) {
        when (value) {
            is UpdateContactDetailsViewModel.ViewEvent.Navigation ->
                fragment.findNavController().navigate(value.navId)

            is UpdateContactDetailsViewModel.ViewEvent.ShowDialog ->
                value.dialog.build(fragment.requireActivity())
                    .show(fragment.parentFragmentManager, "error_dialog")

            is UpdateContactDetailsViewModel.ViewEvent.AccessibilityFocus -> {
                // Any other target ends emit without announcing or moving focus.
                val view = when (value.target) {
                    UpdateContactDetailsViewModel.AccessibilityFocusTarget.PHONE_INPUT ->
                        fragment.binding.phoneInput
                    UpdateContactDetailsViewModel.AccessibilityFocusTarget.EMAIL_INPUT ->
                        fragment.binding.emailInput
                    UpdateContactDetailsViewModel.AccessibilityFocusTarget.ADDRESS_INPUT ->
                        fragment.binding.addressInput
                    else -> return
                }

                // The field's current error text is spoken before focus moves to it.
                if (value.announceError) {
                    view.announceForAccessibility(view.error)
                }

                focusForAccessibility(view)
            }
        }
    }
}
