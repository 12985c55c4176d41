/*
 * Shows the data usage screen, whose single text view gets its text from the view model and its
 * clicks from a FragmentClickListener built on this fragment. onAttach builds the view model
 * factory from the app component's preferences holder provider before the lazy view model is first
 * read in onViewCreated. Navigation events from the view model either move to a destination or pop
 * this screen.
 */
package scot.nhs.ui.data

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import common.autoCleared
import app.ui.actions.DataUsageViewModel
import app.ui.actions.DataUsageViewModelFactory
import app.ui.actions.FragmentClickListener
import kotlinx.coroutines.flow.collect
import scot.nhs.App
import scot.nhs.databinding.FragmentDataUsageBinding
import scot.nhs.nss.checkin.R

class DataUsageFragment : Fragment() {
    lateinit var viewModelFactory: DataUsageViewModelFactory

    /**
     * The delegate reads viewModelFactory lazily, so it depends on onAttach having run before the
     * first access.
     */
    val viewModel: DataUsageViewModel by viewModels { viewModelFactory }
    private var binding: FragmentDataUsageBinding by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.get(requireContext()).appComponent
        viewModelFactory = DataUsageViewModelFactory(appComponent.preferencesHolderProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_data_usage, container, false)
        binding = FragmentDataUsageBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // buttonTitle holds a string resource id that is resolved on each change; the observer is
        // tied to viewLifecycleOwner, so it stops before the auto-cleared binding is released.
        viewModel.buttonTitle.observe(viewLifecycleOwner) { binding.cameraBody.text = getString(it) }
        binding.cameraBody.setOnClickListener(FragmentClickListener(this))

        // Events are handled only while the view is at least STARTED; the collector ends with the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                when (it) {
                    is DataUsageViewModel.NavigationEvent.Navigate -> {
                        findNavController().navigate(it.navId)
                    }
                    is DataUsageViewModel.NavigationEvent.Dismiss -> {
                        // Dismiss pops this screen off the back stack instead of navigating to a
                        // new destination.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
