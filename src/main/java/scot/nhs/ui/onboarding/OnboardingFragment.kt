/*
 * Shows the onboarding screen, hands its button clicks to a FragmentClickListener built on this
 * fragment, and navigates to each destination that the view model's events flow emits.
 * Dependencies are injected in onAttach, which runs before the view model is first read.
 */
package scot.nhs.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.onboarding.OnboardingViewModel
import pinning.PinningViewModelFactory
import app.ui.actions.FragmentClickListener
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import scot.nhs.App
import scot.nhs.common.AutoClearedValue
import scot.nhs.databinding.FragmentOnboardingBinding

class OnboardingFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: PinningViewModelFactory

    /**
     * Lazy delegate: the lambda reads the lateinit viewModelFactory on first access, so injection
     * must already have happened.
     */
    val viewModel: OnboardingViewModel by viewModels { viewModelFactory }

    private var binding: FragmentOnboardingBinding by AutoClearedValue(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before any use of viewModel, or reading the uninitialised factory throws.
        App.get(requireContext()).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.onboardingButton.setOnClickListener(FragmentClickListener(this))

        // Collection follows the view lifecycle: it suspends below STARTED and ends when the view
        // is destroyed, so navigate is not called while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { navDestination ->
                findNavController().navigate(navDestination)
            }
        }
    }
}
