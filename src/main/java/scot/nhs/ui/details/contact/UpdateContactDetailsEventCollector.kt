/*
 * Turns each view event from the contact-details view model into an action on the fragment:
 * navigating to a destination id, showing a dialog, or moving accessibility focus to one input. It
 * reads the fragment's nav controller, activity and binding when each event arrives, so it relies
 * on the fragment's view being present. The fragment collects events into it from its view
 * lifecycle scope.
 */
package scot.nhs.ui.details.contact

import accessibility.AccessibilityHelper.moveAccessibilityFocus as focusForAccessibility
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

class UpdateContactDetailsEventCollector(
    private val fragment: UpdateContactDetailsFragment
) : FlowCollector<UpdateContactDetailsViewModel.ViewEvent> {

    /**
     * Dialogs are built with the fragment's activity and shown through the parent fragment manager
     * under the fixed tag "error_dialog".
     */
    override suspend fun emit(value: UpdateContactDetailsViewModel.ViewEvent) {
        when (value) {
            is UpdateContactDetailsViewModel.ViewEvent.Navigation ->
                fragment.findNavController().navigate(value.navId)

            is UpdateContactDetailsViewModel.ViewEvent.ShowDialog ->
                value.dialog.createDialog(fragment.requireActivity())
                    .show(fragment.parentFragmentManager, "error_dialog")

            is UpdateContactDetailsViewModel.ViewEvent.AccessibilityFocus -> {
                // Maps the target field to its input; any other target makes emit return at once,
                // with nothing announced and no focus change.
                val view = when (value.target) {
                    UpdateContactDetailsViewModel.Field.PHONE ->
                        fragment.binding.phoneInput
                    UpdateContactDetailsViewModel.Field.EMAIL ->
                        fragment.binding.emailInput
                    UpdateContactDetailsViewModel.Field.ADDRESS ->
                        fragment.binding.addressInput
                    else -> return
                }

                // When requested, the input's current error text is announced before focus moves
                // to it.
                if (value.announceError) {
                    view.announceForAccessibility(view.error)
                }

                focusForAccessibility(view)
            }
        }
    }
}
