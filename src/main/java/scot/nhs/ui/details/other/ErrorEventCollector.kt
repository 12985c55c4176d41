/*
 * Carries out OtherDetailsViewModel effects for a fragment. It navigates by ID, shows an error
 * dialog, or moves accessibility focus to the email or address input. When the effect asks for it,
 * the input's current error is announced before focus moves.
 */
package scot.nhs.ui.details.other

import accessibility.AccessibilityHelper
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

class ErrorEventCollector(private val fragment: OtherDetailsFragment) :
    FlowCollector<OtherDetailsViewModel.Effect> {
    override suspend fun emit(value: OtherDetailsViewModel.Effect) {
        when (value) {
            is OtherDetailsViewModel.Effect.Navigation -> {
                // The destination ID comes straight from the effect and is passed to the
                // fragment's own NavController.
                fragment.findNavController().navigate(value.navId)
            }

            is OtherDetailsViewModel.Effect.ShowDialog -> {
                val dialog = value.dialog.createDialog(fragment.requireContext())
                // The dialog is shown in the fragment's parent FragmentManager under the fixed tag
                // "error_dialog".
                dialog.show(fragment.parentFragmentManager, "error_dialog")
            }

            is OtherDetailsViewModel.Effect.AccessibilityFocus -> {
                // The when returns the chosen input, so the error is announced first and focus
                // then moves to that same view.
                val target = when (value.target) {
                    OtherDetailsViewModel.InputField.EMAIL -> {
                        fragment.binding.emailInput.also { input ->
                            if (value.announceError) {
                                input.announceForAccessibility(input.getError())
                            }
                        }
                    }

                    OtherDetailsViewModel.InputField.ADDRESS -> {
                        fragment.binding.addressInput.also { input ->
                            if (value.announceError) {
                                input.announceForAccessibility(input.getError())
                            }
                        }
                    }
                }
                AccessibilityHelper.moveAccessibilityFocus(target)
            }
        }
    }
}
