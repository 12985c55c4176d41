/*
 * Shows the home screen of the check-in app: buttons forward clicks to HomeViewModel, its state
 * LiveData is drawn into the checked-in and checked-out cards and a banner, and a flow of one-off
 * effects is turned into navigation, browser tabs or dialogs. Dependencies are taken from the app
 * component in onAttach, so the factory exists before the lazy view model is first read in
 * onViewCreated. Dialog answers come back through the AlertDialogCallback methods, which act only
 * on request code 0.
 */
package scot.nhs.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.home.HomeViewModel
import app.home.ViewModelFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import scot.nhs.App
import scot.nhs.common.AutoClearedValue
import scot.nhs.nss.checkin.R
import scot.nhs.databinding.FragmentHomeBinding
import app.dialog.AlertDialogFragment
import browser.BrowserService

class HomeFragment : Fragment(), AlertDialogFragment.AlertDialogCallback {

    private var binding by AutoClearedValue<FragmentHomeBinding>(this)

    /**
     * The viewModels delegate is lazy and its factory lambda reads the lateinit viewModelFactory,
     * so touching viewModel before onAttach throws UninitializedPropertyAccessException.
     */
    val viewModel by viewModels<HomeViewModel> { viewModelFactory }
    private lateinit var viewModelFactory: ViewModelFactory
    private lateinit var browserService: BrowserService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.get(requireContext()).appComponent
        // Every provider from the app component is handed to ViewModelFactory unopened, so the
        // factory decides when each dependency is created.
        viewModelFactory = with(appComponent) {
            ViewModelFactory(
                userDetailsRepositoryProvider,
                checkInRepositoryProvider,
                checkOutCommandProvider,
                requestQueueProvider,
                preferencesHolderProvider,
                clockTickerProvider,
                checkOutPromptControllerProvider
            )
        }
        browserService = appComponent.browserServiceProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container, as the fragment framework
        // adds the returned root itself.
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        binding = FragmentHomeBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opened from the notification with id 2001: act on the current check-in once
        arguments?.getInt("NOTIFICATION_EXTRA_ID")?.let {
            if (it == 2001) {
                // If no check-in is currently held, nothing is opened, but the argument is still
                // removed below.
                viewModel.checkInRepository.checkIn.value?.let { checkIn ->
                    viewModel.viewModelScope.launch {
                        app.home.CheckOutPromptNavigation(viewModel, checkIn).navigate()
                    }
                }
                // The arguments bundle outlives the view, so without this removal every later
                // onViewCreated, such as on return from the back stack, would open the check-out
                // prompt again.
                arguments?.remove("NOTIFICATION_EXTRA_ID")
            }
        }
        binding.homeCheckInButton.setOnClickListener {
            viewModel.onCheckInClicked()
        }
        binding.homeCheckOutButton.setOnClickListener {
            viewModel.onCheckOutButtonClicked()
        }
        binding.homeCheckInToAnotherVenueButton.setOnClickListener {
            viewModel.onCheckInToAnotherVenueClicked()
        }
        binding.editDetailsButton.setOnClickListener {
            viewModel.onEditDetailsClicked()
        }
        binding.aboutButton.setOnClickListener {
            // This and the next three actions run in the view model's scope rather than the
            // view's, so they are not cancelled when the view is destroyed mid-action.
            viewModel.viewModelScope.launch {
                app.home.AboutThisAppNavigation(viewModel).navigate()
            }
        }

        binding.venueInfoButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                app.home.OnVenueInfoClicked(viewModel)()
            }
        }

        binding.testInfoButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                app.home.OnTestInfoClicked(viewModel)()
            }
        }

        binding.manageNotificationsButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                app.home.OnManageNotificationsClicked(viewModel)()
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state.showLoading
            binding.editDetailsButton.isVisible = state.showUpdateDetailsButton
            binding.checkedOutCard.isVisible = state.checkedOutState != null
            binding.checkedInCard.isVisible = state.checkedInState != null

            state.showBanner?.let { message ->
                binding.bannerInfoMessage.isVisible = true
                // The same formatted text serves as the content description, so accessibility
                // services read what is shown.
                val messageText = message.message.format(requireContext())
                binding.bannerInfoMessage.headline = messageText
                binding.bannerInfoMessage.headlineContentDescription = messageText
                binding.bannerInfoMessage.headlineIcon = message.iconRes
                binding.bannerInfoMessage.type = message.type
                // StartBannerClearDownTimer is launched on each state emission that carries a
                // CheckedOut banner.
                if (message is HomeViewModel.Banner.CheckedOut) {
                    viewModel.viewModelScope.launch {
                        app.home.StartBannerClearDownTimer(viewModel)()
                    }
                }
            } ?: run {
                binding.bannerInfoMessage.isVisible = false
            }

            state.checkedInState?.let { checkedIn ->
                binding.homeCheckedInHeading.text = checkedIn.heading
                binding.homeCheckedInBody1.text = checkedIn.body
                // When body2 is null, the view is hidden and its text set to null.
                binding.homeCheckedInBody2.isVisible = checkedIn.body2 != null
                binding.homeCheckedInBody2.text = checkedIn.body2?.format(requireContext())
            }

            state.checkedOutState?.let { checkedOut ->
                binding.homeCheckedOutBody.isVisible = checkedOut.offlineBody != null
                binding.homeCheckedOutBody.text = checkedOut.offlineBody?.format(requireContext())
            }
        }

        // messages feeds only the timing line and is observed apart from state.
        viewModel.messages.observe(viewLifecycleOwner) { timingText ->
            binding.homeTime.text = timingText
        }

        // Collection pauses while the view is below STARTED and ends with the view, so navigation
        // and dialog effects are not run against a stopped fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effectFlow.collect(BrowserEventCollector(this@HomeFragment))
        }
    }

    /**
     * Request code 0 marks the check-out dialog: the negative answer asks for a later reminder,
     * and other codes are ignored.
     */
    override fun onNegativeClick(requestCode: Int) {
        if (requestCode == 0) {
            viewModel.onRemindMeLaterClicked()
        }
    }

    // Cancelling the check-out dialog leaves the check-in and the prompt as they are
    override fun onDialogCancelled(dialogId: Int) = Unit

    /**
     * A positive answer to dialog 0 performs the check-out itself.
     */
    override fun onPositiveClick(requestCode: Int) {
        if (requestCode == 0) {
            viewModel.onCheckOutClicked()
        }
    }

    /**
     * Holds the fragment to reach its nav controller, browser service and fragment manager, and
     * handles each Effect as it is emitted on the collecting coroutine.
     */
    private class BrowserEventCollector(
        private val fragment: HomeFragment
    ) : FlowCollector<HomeViewModel.Effect> {
        override suspend fun emit(value: HomeViewModel.Effect) {
            when (value) {
                is HomeViewModel.Effect.Navigation -> {
                    fragment.findNavController().navigate(value.navId)
                }
                is HomeViewModel.Effect.ShowBrowserTab -> {
                    fragment.browserService.openUrl(value.url)
                }
                is HomeViewModel.Effect.ShowDialog -> {
                    val alertDialogFrag = value.dialog.createDialog(fragment.requireContext())
                    // Setting the dialog target routes its button and cancel callbacks back to
                    // this fragment's onPositiveClick, onNegativeClick and onDialogCancelled.
                    alertDialogFrag.setDialogTarget(fragment)
                    alertDialogFrag.show(fragment.parentFragmentManager, "dialog")
                }
            }
        }
    }
}
