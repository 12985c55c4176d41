/*
 * Shows the first-name and last-name inputs, mirrors NameDetailsViewModel's form state into them
 * and feeds edits back as new state. Text watchers write each keystroke, with its validation
 * error, straight into the view model's mutable state. The state observer then re-applies text and
 * errors with the watchers detached, so that the write does not echo back. Watchers are attached
 * in onResume and after each state update, and removed in onPause. One-off events arrive through a
 * flow collected while the view is started, and lead either to navigation or to moving
 * accessibility focus onto an input.
 */
package scot.nhs.ui.details.name

import accessibility.AccessibilityHelper.moveAccessibilityFocus as focus
import app.ui.actions.FragmentClickListener
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.details.DetailsViewModelFactory
import common.autoCleared
import kotlinx.coroutines.flow.FlowCollector
import namedetails.NameValidator
import scot.nhs.App
import scot.nhs.databinding.FragmentNameDetailsBinding
import scot.nhs.nss.checkin.R
import extensions.setInputError
import extensions.setInputText

class NameDetailsFragment : Fragment() {

    /**
     * Set in onAttach, which runs before the viewModels delegate is first read in onViewCreated.
     */
    lateinit var viewModelFactory: DetailsViewModelFactory

    val viewModel by viewModels<NameDetailsViewModel>(factoryProducer = { viewModelFactory })

    private var binding by autoCleared<FragmentNameDetailsBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.get(requireContext()).appComponent
        viewModelFactory =
            DetailsViewModelFactory(NameValidator.Default, appComponent.userDetailsRepositoryProvider, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_name_details, container, false)
        binding = FragmentNameDetailsBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets long names wrap onto further lines instead of scrolling sideways.
        binding.firstNameInput.editText.isHorizontallyScrolling = false
        binding.lastNameInput.editText.isHorizontallyScrolling = false

        binding.nameDetailsButton.setOnClickListener(FragmentClickListener(this))

        viewModel.formState.observe(
            viewLifecycleOwner
        ) { state ->
            // Detach the watchers so that applying the state does not trigger another update
            removeWatchers()

            binding.firstNameInput.setInputText(state.firstName)
            binding.lastNameInput.setInputText(state.lastName)

            binding.firstNameInput.setInputError(state.firstNameError?.format(requireContext()))
            binding.lastNameInput.setInputError(state.lastNameError?.format(requireContext()))

            addWatchers()
        }

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED, and the
        // scope is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect(
                NameDetailsFragment.EventCollector(
                    this@NameDetailsFragment
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        addWatchers()
    }

    override fun onPause() {
        super.onPause()
        removeWatchers()
    }

    private fun addWatchers() {
        // Clearing first keeps repeated calls, from onResume and from every state update, from
        // stacking a second copy of each listener.
        removeWatchers()

        val firstNameEditText = binding.firstNameInput.editText
        val firstNameTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, typing "Ann" sets firstName to "Ann" and stores the error derived
                // from checking "Ann", leaving every other field of the current state as it was.
                val name = s?.toString() ?: ""
                val vm = viewModel
                // Falls back to an empty FormState when no value has been set yet.
                val current = vm.formState.getValue() ?: NameDetailsViewModel.FormState()
                // setValue dispatches to the formState observer before returning, and that
                // observer re-applies the state with the watchers detached.
                vm.mutableFormState.setValue(
                    current.copy(
                        firstName = name,
                        firstNameError = vm.validate(vm.nameValidator.check(name), true)
                    )
                )
            }
        }
        firstNameEditText.addTextChangedListener(firstNameTextWatcher)
        firstNameWatcher = firstNameTextWatcher

        val lastNameEditText = binding.lastNameInput.editText
        val lastNameTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val name = s?.toString() ?: ""
                val vm = viewModel
                val current = vm.formState.getValue() ?: NameDetailsViewModel.FormState()
                vm.mutableFormState.setValue(
                    current.copy(
                        lastName = name,
                        lastNameError = vm.validate(vm.nameValidator.check(name), false)
                    )
                )
            }
        }
        lastNameEditText.addTextChangedListener(lastNameTextWatcher)
        lastNameWatcher = lastNameTextWatcher
    }

    /**
     * Kept so that removeWatchers can detach the exact instances that were added; while a field is
     * null, its removal is skipped.
     */
    private var firstNameWatcher: TextWatcher? = null
    private var lastNameWatcher: TextWatcher? = null

    private fun removeWatchers() {
        firstNameWatcher?.let { listener ->
            binding.firstNameInput.editText.removeTextChangedListener(listener)
        }
        lastNameWatcher?.let { listener ->
            binding.lastNameInput.editText.removeTextChangedListener(listener)
        }
    }

    private class EventCollector(
        private val fragment: NameDetailsFragment
    ) : FlowCollector<NameDetailsViewModel.UiEvent> {
        override suspend fun emit(value: NameDetailsViewModel.UiEvent) {
            when (value) {
                is NameDetailsViewModel.UiEvent.Navigation -> {
                    // Navigates by the destination or action id carried in the event.
                    fragment.findNavController().navigate(value.navId)
                }
                is NameDetailsViewModel.UiEvent.AccessibilityFocus -> {
                    // The when covers both NameField values, so a target view is always chosen.
                    val targetView = when (value.target) {
                        NameDetailsViewModel.NameField.FIRST_NAME -> fragment.binding.firstNameInput
                        NameDetailsViewModel.NameField.LAST_NAME -> fragment.binding.lastNameInput
                    }
                    if (value.announceError) {
                        // Announces the input's current error text before focus moves to it.
                        targetView.announceForAccessibility(targetView.error)
                    }
                    focus(targetView)
                }
            }
        }
    }
}
