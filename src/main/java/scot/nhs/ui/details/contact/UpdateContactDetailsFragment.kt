/*
 * Shows editable phone, address and email inputs and keeps them in step with
 * UpdateContactDetailsViewModel in both directions. A text change in any input sends all three
 * current values to validateAndUpdate. Each state the view model publishes is written back into
 * the inputs together with their error messages. The text watchers are detached while that
 * write-back runs, so text set by code is not fed back into validation, and they are also detached
 * in onPause. One-off view events are passed to UpdateContactDetailsEventCollector while the view
 * is at least started.
 */
package scot.nhs.ui.details.contact

import app.ui.actions.FragmentClickListener
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import common.autoCleared
import extensions.setInputError as updateError
import extensions.setInputText as updateText
import scot.nhs.App
import scot.nhs.databinding.FragmentUpdateContactDetailsBinding
import app.details.DetailsViewModelFactory

class UpdateContactDetailsFragment : Fragment() {

    lateinit var viewModelFactory: DetailsViewModelFactory

    /**
     * Builds the factory from the application component; viewModel reads viewModelFactory lazily,
     * so touching viewModel before onAttach would fail on the uninitialised lateinit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val injector = App.get(requireActivity()).appComponent
        viewModelFactory = DetailsViewModelFactory(
            injector.contactValidatorProvider,
            injector.userDetailsRepositoryProvider,
            0
        )
    }

    /**
     * The store comes from this fragment through ViewModelStoreProvider and FragmentProvider, so
     * the view model is scoped to the fragment, not the activity.
     */
    val viewModel: UpdateContactDetailsViewModel by createViewModelLazy(
        UpdateContactDetailsViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = { viewModelFactory }
    )

    var binding: FragmentUpdateContactDetailsBinding by autoCleared()

    /**
     * Hold the watchers currently attached, so removeTextWatchers can detach those exact
     * instances; they stay null until addTextWatchers first runs.
     */
    private var phoneTextWatcher: TextWatcher? = null
    private var addressTextWatcher: TextWatcher? = null
    private var emailTextWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateContactDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * After this call, text changes no longer reach validateAndUpdate until onResume runs, or
     * until a new state re-attaches the watchers.
     */
    override fun onPause() {
        super.onPause()
        removeTextWatchers()
    }

    override fun onResume() {
        super.onResume()

        addTextWatchers()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            // With horizontal scrolling off, long entries wrap onto new lines instead of scrolling
            // sideways.
            phoneInput.editText.setHorizontallyScrolling(false)
            addressInput.editText.setHorizontallyScrolling(false)
            emailInput.editText.setHorizontallyScrolling(false)

            updateContactDetailsButton.setOnClickListener(FragmentClickListener(this@UpdateContactDetailsFragment))
        }

        // Watchers are removed first, so the text written below is not treated as user input and
        // sent back to validateAndUpdate.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            removeTextWatchers()

            binding.phoneInput.updateText(state.phoneNumber)
            binding.addressInput.updateText(state.address)
            binding.emailInput.updateText(state.email)

            // Each error is an optional string resource id resolved to text here; a null id passes
            // null to updateError.
            binding.phoneInput.updateError(state.phoneNumberError?.let { getString(it) })
            binding.addressInput.updateError(state.addressError?.let { getString(it) })
            binding.emailInput.updateError(state.emailError?.let { getString(it) })

            // addTextWatchers removes any attached watchers first, so this never leaves an input
            // with two watchers.
            addTextWatchers()
        }

        // launchWhenStarted suspends collection whenever the view lifecycle drops below started
        // and resumes it on the next start.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventsFlow.collect(
                collector = UpdateContactDetailsEventCollector(fragment = this@UpdateContactDetailsFragment)
            )
        }
    }

    /**
     * The stored references are kept after removal, so a later call targets the same instances
     * again.
     */
    private fun removeTextWatchers() {
        phoneTextWatcher?.let { binding.phoneInput.editText.removeTextChangedListener(it) }
        addressTextWatcher?.let { binding.addressInput.editText.removeTextChangedListener(it) }
        emailTextWatcher?.let { binding.emailInput.editText.removeTextChangedListener(it) }
    }

    /**
     * Creates three new watchers on each call. Each one takes its own field's new text from s and
     * reads the other two fields from the binding. For example, typing into the phone input sends
     * the new phone text along with the address and email currently shown. A null value becomes an
     * empty string.
     */
    private fun addTextWatchers() {
        // Removing first means one keystroke triggers exactly one validateAndUpdate call.
        removeTextWatchers()

        val phoneWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            // Validation runs in onTextChanged, where s already holds the changed text.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = viewModel.validateAndUpdate(
                phoneNumber = s?.toString() ?: "",
                address = binding.addressInput.text ?: "",
                email = binding.emailInput.text ?: ""
            )

            override fun afterTextChanged(editable: Editable?) = Unit
        }
        binding.phoneInput.editText.addTextChangedListener(phoneWatcher)
        phoneTextWatcher = phoneWatcher

        val addressWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            // Like the phone watcher, except that s supplies the address.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = viewModel.validateAndUpdate(
                phoneNumber = binding.phoneInput.text ?: "",
                address = s?.toString() ?: "",
                email = binding.emailInput.text ?: ""
            )

            override fun afterTextChanged(editable: Editable?) = Unit
        }
        binding.addressInput.editText.addTextChangedListener(addressWatcher)
        addressTextWatcher = addressWatcher

        val emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            // Like the phone watcher, except that s supplies the email.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = viewModel.validateAndUpdate(
                phoneNumber = binding.phoneInput.text ?: "",
                address = binding.addressInput.text ?: "",
                email = s?.toString() ?: ""
            )

            override fun afterTextChanged(editable: Editable?) = Unit
        }
        binding.emailInput.editText.addTextChangedListener(emailWatcher)
        emailTextWatcher = emailWatcher
    }
}
