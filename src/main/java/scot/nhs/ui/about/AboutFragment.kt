/*
 * Shows the about screen, with buttons that send clicks to an AboutViewModel and a collector that
 * turns its navigation events into in-app navigation or an opened web page. onAttach must set
 * viewModelFactory and browserService first, because the view model and the event handler depend
 * on them. onCreateView inflates and binds the layout, and onViewCreated wires five buttons to the
 * matching view model methods.
 */
package scot.nhs.ui.about

import about.AboutViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import browser.BrowserService
import common.autoCleared
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pinning.PinningViewModelFactory
import scot.nhs.App
import scot.nhs.databinding.FragmentAboutBinding
import scot.nhs.nss.checkin.R

class AboutFragment : Fragment() {
    lateinit var viewModelFactory: PinningViewModelFactory

    lateinit var browserService: BrowserService

    /**
     * The delegate is lazy, so the factory is read only on first access in onViewCreated, after
     * onAttach has assigned it; any earlier access would throw for the uninitialised lateinit.
     */
    private val viewModel: AboutViewModel by viewModels { viewModelFactory }
    private var binding: FragmentAboutBinding by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.get(requireContext()).appComponent
        viewModelFactory = PinningViewModelFactory(1)
        browserService = appComponent.browserServiceProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_about, container, false)
        binding = FragmentAboutBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.licencesButton.setOnClickListener {
            // Each click is launched in viewModelScope rather than the view's scope, so it is
            // cancelled only when the view model is cleared, not when the view is destroyed.
            viewModel.viewModelScope.launch { viewModel.licencesClicked() }
        }
        binding.privacyPolicyButton.setOnClickListener {
            viewModel.viewModelScope.launch { viewModel.privacyPolicyClicked() }
        }
        binding.avoidingScamsButton.setOnClickListener {
            viewModel.viewModelScope.launch { viewModel.avoidingScamsClicked() }
        }
        binding.dataUsageButton.setOnClickListener {
            viewModel.viewModelScope.launch { viewModel.dataUsageClicked() }
        }
        binding.accessibilityButton.setOnClickListener {
            viewModel.viewModelScope.launch { viewModel.accessibilityClicked() }
        }
        // Collection suspends while the view is below STARTED and is cancelled when the view
        // lifecycle is destroyed, so navigation only runs against a started view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                when (it) {
                    is AboutViewModel.NavigationEvent.Navigate -> {
                        findNavController().navigate(it.navId)
                    }
                    is AboutViewModel.NavigationEvent.OpenBrowser -> {
                        // The event carries a string resource id, resolved to the URL text here
                        // before it is opened.
                        browserService.openUrl(getString(it.url))
                    }
                }
            }
        }
    }
}
