/*
 * Shows the address and email screen and wires it to OtherDetailsViewModel in both directions.
 * Form state from the view model is written into the inputs, and the user's edits go back through
 * text watchers that call onFieldsChanged. Effects are handed to ErrorEventCollector. The watcher
 * fields are the shared state. They are removed before the fields are set from code, so that text
 * is not reported back as an edit, and they are added again afterwards and on every resume.
 */
package scot.nhs.ui.details.other

import app.ui.actions.FragmentClickListener
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import common.autoCleared
import extensions.setInputError
import extensions.setInputText
import scot.nhs.App
import scot.nhs.databinding.FragmentOtherDetailsBinding
import scot.nhs.nss.checkin.R
import uk.gov.ralvavo.components.atom.button.PrimaryButton
import uk.gov.ralvavo.components.atom.heading.Heading4
import uk.gov.ralvavo.components.molecule.input.TextInputView
import app.details.DetailsViewModelFactory

class OtherDetailsFragment : Fragment() {

    /**
     * The lazy delegate reads viewModelFactory on first access, so viewModel must not be touched
     * before onAttach has set it.
     */
    val viewModel: OtherDetailsViewModel by viewModels { viewModelFactory }
    var binding: FragmentOtherDetailsBinding by autoCleared()

    private lateinit var viewModelFactory: DetailsViewModelFactory
    /**
     * The exact watcher instances are stored because removeTextChangedListener needs the same
     * object that was added.
     */
    private var addressWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.get(requireContext()).appComponent
        // The factory is assigned here, before any access to viewModel can build the ViewModel.
        viewModelFactory = DetailsViewModelFactory(
            appComponent.otherValidationProvider,
            appComponent.userDetailsRepositoryProvider,
            2,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_other_details, container, false)
        // id always holds the view being looked up, so a failed lookup names that view. For
        // example, if email_input is missing, id is still R.id.email_input when the code falls
        // through to the throw.
        var id = R.id.address_input
        val addressInput = ViewBindings.findChildViewById<TextInputView>(view, R.id.address_input)
        if (addressInput != null) {
            id = R.id.email_input
            val emailInput = ViewBindings.findChildViewById<TextInputView>(view, R.id.email_input)
            if (emailInput != null) {
                id = R.id.other_details_body_1
                val otherDetailsBody1 = ViewBindings.findChildViewById<TextView>(view, R.id.other_details_body_1)
                if (otherDetailsBody1 != null) {
                    id = R.id.other_details_body_2
                    val otherDetailsBody2 = ViewBindings.findChildViewById<TextView>(view, R.id.other_details_body_2)
                    if (otherDetailsBody2 != null) {
                        id = R.id.other_details_button
                        val otherDetailsButton =
                            ViewBindings.findChildViewById<PrimaryButton>(view, R.id.other_details_button)
                        if (otherDetailsButton != null) {
                            id = R.id.other_details_heading
                            val otherDetailsHeading =
                                ViewBindings.findChildViewById<Heading4>(view, R.id.other_details_heading)
                            if (otherDetailsHeading != null) {
                                // The layout root is cast to ScrollView, so any other root type
                                // throws ClassCastException.
                                binding = FragmentOtherDetailsBinding(
                                    view as ScrollView,
                                    addressInput,
                                    emailInput,
                                    otherDetailsBody1,
                                    otherDetailsBody2,
                                    otherDetailsButton,
                                    otherDetailsHeading,
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the six lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Watchers are detached while paused, and onResume attaches fresh ones.
        removeTextWatchers()
    }

    override fun onResume() {
        super.onResume()
        addTextWatchers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Turning off horizontal scrolling lets long text wrap inside the input.
        binding.addressInput.editText.setHorizontallyScrolling(false)
        binding.emailInput.editText.setHorizontallyScrolling(false)

        binding.otherDetailsButton.setOnClickListener(FragmentClickListener(this))

        // Watchers come off before the text is set from form state, so that write is not reported
        // to onFieldsChanged, which could feed a new state back into this observer.
        viewModel.formState.observe(viewLifecycleOwner) { formState ->
            removeTextWatchers()
            binding.addressInput.setInputText(formState.address)
            binding.emailInput.setInputText(formState.email)

            // Error resource IDs become strings here, and null is passed when the state has no
            // error.
            binding.addressInput.setInputError(formState.addressError?.let { getString(it) })
            binding.emailInput.setInputError(formState.emailError?.let { getString(it) })
            addTextWatchers()
        }

        // Collection is suspended while the view lifecycle is below STARTED and ends with the
        // view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effects.collect(
                ErrorEventCollector(this@OtherDetailsFragment)
            )
        }
    }

    private fun removeTextWatchers() {
        // The watchers are null before the first addTextWatchers call, so there is nothing to
        // remove then.
        addressWatcher?.let {
            binding.addressInput.editText.removeTextChangedListener(it)
        }
        emailWatcher?.let {
            binding.emailInput.editText.removeTextChangedListener(it)
        }
    }

    private fun addTextWatchers() {
        // Clearing the old watchers first stops two listeners being attached to one field, which
        // would report each keystroke twice.
        removeTextWatchers()
        addressWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each watcher sends both fields: the edited one from s and the other read from the
            // binding. Null becomes "", so the view model always gets a complete, non-null pair.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onFieldsChanged(
                    address = s?.toString() ?: "",
                    email = binding.emailInput.text ?: "",
                )
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        binding.addressInput.editText.addTextChangedListener(addressWatcher)

        emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onFieldsChanged(
                    address = binding.addressInput.text ?: "",
                    email = s?.toString() ?: "",
                )
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        binding.emailInput.editText.addTextChangedListener(emailWatcher)
    }
}
