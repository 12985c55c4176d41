/*
 * Shows a phone-number form with a save button and a no-phone-number button, and keeps the input
 * field and a PhoneDetailsViewModel in step. The view model is made lazily through a factory built
 * in onAttach. Typing reaches the view model through a TextWatcher that validates each change and
 * writes a new form state. State coming back is written into the field with the watcher detached,
 * so setting the text does not start another round. The watcher is added in onResume and removed
 * in onPause, and a collector running while started handles navigation and accessibility-focus
 * events.
 */
package scot.nhs.ui.details.phone

import accessibility.AccessibilityHelper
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
import phonedetails.PhoneDetailsClickListener
import phonedetails.PhoneDetailsViewModel
import input.validation.NumericValidatorFactory
import scot.nhs.App
import scot.nhs.databinding.FragmentPhoneDetailsBinding
import scot.nhs.nss.checkin.R

internal class PhoneDetailsFragment : Fragment() {
    /**
     * Lazy, so the factory is read on first access, which must come after onAttach has set it.
     */
    val viewModel: PhoneDetailsViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var viewModelFactory: DetailsViewModelFactory
    /**
     * Keeps the last watcher added; removal does not clear it, and removing a watcher that is not
     * attached does nothing, so removing twice is harmless.
     */
    private var textWatcher: TextWatcher? = null

    private var binding: FragmentPhoneDetailsBinding by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = App.get(requireContext()).appComponent
        // Built here because the app component is reached through a context, which the fragment
        // has only once attached.
        viewModelFactory =
            DetailsViewModelFactory(
                NumericValidatorFactory.Holder.instance,
                appComponent.userDetailsRepositoryProvider,
                3
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_phone_details, container, false)
        binding = FragmentPhoneDetailsBinding.bind(view)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        removeTextWatcher()
    }

    override fun onResume() {
        super.onResume()
        addTextWatcher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With horizontal scrolling off, a long number wraps onto further lines instead of
        // scrolling sideways.
        binding.phoneInput.editText.setHorizontallyScrolling(false)

        // Both buttons use the same listener type and differ only in the integer passed along with
        // the fragment.
        binding.phoneDetailsSaveButton.setOnClickListener(
            PhoneDetailsClickListener(
                this,
                0
            )
        )

        binding.phoneDetailsNoPhoneNumberButton.setOnClickListener(
            PhoneDetailsClickListener(
                this,
                1
            )
        )

        // The observer runs only while the view is at least started, and each state replaces both
        // the text and the error.
        viewModel.formStateData.observe(viewLifecycleOwner){
                formState ->
            // Detach the watcher so that setting the text does not feed back into the view model
            removeTextWatcher()

            binding.phoneInput.setText(formState.phoneNumber)
            // A null error id clears the error; otherwise the id is resolved to text with
            // getString.
            binding.phoneInput.setError(formState.phoneNumberError?.run { getString(this) })

            addTextWatcher()
        }

        // The collection is suspended while the view is below STARTED, so navigation is not tried
        // while stopped, and the coroutine ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is PhoneDetailsViewModel.PhoneDetailsEvent.Navigation -> findNavController().navigate(event.navId)
                    is PhoneDetailsViewModel.PhoneDetailsEvent.AccessibilityFocusOnError -> {
                        // The error is read back from the field, so it is the text set by the
                        // latest form state, and it is spoken before focus moves.
                        if (event.announceError) {
                            binding.phoneInput.announceForAccessibility(binding.phoneInput.error)
                        }
                        AccessibilityHelper.moveAccessibilityFocus(binding.phoneInput)
                    }
                }
            }
        }
    }

    private fun removeTextWatcher() {
        textWatcher?.let {
            binding.phoneInput.editText.removeTextChangedListener(it)
        }
    }

    private fun addTextWatcher() {
        // Removing first keeps at most one watcher on the field even when onResume and the
        // observer both add one.
        removeTextWatcher()
        val editText = binding.phoneInput.editText
        val newTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is treated as empty text.
                val nextValue = s?.toString().orEmpty()
                val result = viewModel.validator.validate(nextValue, true, false)
                // Writes a fresh state on each change, pairing the text with the error id that
                // errorMessageFor gives for its result.
                viewModel.formState.value = PhoneDetailsViewModel.FormState(
                    nextValue,
                    viewModel.errorMessageFor(result)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        editText.addTextChangedListener(newTextWatcher)
        // Stored so that removeTextWatcher can later detach this exact instance.
        textWatcher = newTextWatcher
    }
}
