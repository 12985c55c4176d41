/*
 * Drives the home screen by turning the current check-in and the queue of offline requests into
 * one ViewState that the screen observes through LiveData. Actions that must happen once, such as
 * navigation, dialogs and browser tabs, go out as Effect values over a channel instead of living
 * in the state. A Timer fires once a second while the user is checked in, and ticks come back
 * through onTimeChanged as messages. Button handlers start coroutines in viewModelScope that hand
 * off to small navigation helpers or the check-out command.
 */
package app.home

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.CheckOutCommand
import app.checkin.CheckOutPromptController
import app.checkin.prefs.CheckInRepository
import app.checkin.prefs.PreferencesHolder
import app.checkin.prefs.RequestQueue
import app.checkin.prefs.UserDetailsRepository
import app.dialog.DialogModel
import app.text.FormattedString
import app.text.PluralString
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import scot.nhs.data.local.repositories.QueuedRequest
import scot.nhs.nss.checkin.R
import uk.gov.ralvavo.components.organism.information.InformationMessageCardView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer

private const val VIEWED_DATA_USAGE = "viewed_data_usage"
/**
 * Holds the venue name for the checked-out banner; it is read and then removed inside the state
 * pipeline, so the banner is shown once.
 */
private const val KEY_CHECKED_OUT_BANNER = "KEY_CHECKED_OUT_BANNER"

class HomeViewModel(
    internal val userDetailsRepository: UserDetailsRepository,
    internal val checkInRepository: CheckInRepository,
    private val checkOutUseCase: CheckOutCommand,
    private val queuedRequestRepository: RequestQueue,
    private val preferences: PreferencesHolder,
    private val clockTicker: ClockTicker,
    private val checkOutPromptController: CheckOutPromptController
) : ViewModel(), ClockTicker.TickListener {

    /**
     * A rendezvous channel: each send waits for a receiver, and receiveAsFlow hands every effect
     * to one collector only once.
     */
    val effects = Channel<Effect>()
    val effectFlow = effects.receiveAsFlow()

    private val mutableMessages = MutableLiveData<String>()
    val messages: LiveData<String> = mutableMessages

    /**
     * Starts with neither a checked-in nor a checked-out section until the combined flows first
     * emit.
     */
    internal val mutableState =
        MutableLiveData(ViewState(showUpdateDetailsButton = false, null, null))
    val state: LiveData<ViewState> = mutableState

    init {
        // The setup navigation runs only after the data usage screen has been viewed; otherwise
        // the data usage screen is shown first.
        val viewedDataUsage = preferences.sharedPreferences.getBoolean(VIEWED_DATA_USAGE, false)
        if (viewedDataUsage) {
            viewModelScope.launch {
                SetupInitialNavigation(this@HomeViewModel)()
            }
        } else if (!viewedDataUsage) {
            viewModelScope.launch {
                navigateToDataUsage()
            }
        }

        // Registers for clock ticks so onTimeChanged receives the formatted time.
        clockTicker.listener = this
        viewModelScope.launch {
            // combine emits a new ViewState whenever either the check-in or the request queue
            // changes, using the latest value of each.
            combine(
                checkInRepository.checkIn,
                queuedRequestRepository.queue
            ) { checkIn, queuedRequests ->
                ViewState(
                    showUpdateDetailsButton = checkIn == null,
                    checkedInState = checkIn?.let {
                        // The body shows the check-in time as day/month/year, a dash, then 24-hour
                        // hours and minutes, in UK locale.
                        CheckedInState(
                            heading = checkIn.venueName,
                            body = SimpleDateFormat(
                                "dd/MM/yyyy - HH:mm",
                                Locale.UK
                            ).format(checkIn.time.time),
                            body2 = queuedRequests.offlineBody()
                        )
                    },
                    checkedOutState = if (checkIn == null) {
                        // Set only when there is no check-in, so just one of the checked-in and
                        // checked-out sections is present.
                        CheckedOutState(
                            offlineBody = queuedRequests.offlineBody()
                        )
                    } else null,
                    showBanner = if (queuedRequests.isNotEmpty()) Banner.OfflineBanner else {
                        if (checkInRepository.encryptedPreferences.getString(KEY_CHECKED_OUT_BANNER) != null) {
                            checkInRepository.encryptedPreferences.getString(KEY_CHECKED_OUT_BANNER)?.let {
                                Banner.CheckedOut(it)
                            }.also { checkInRepository.encryptedPreferences.remove(KEY_CHECKED_OUT_BANNER) }
                        } else null
                    }
                )
            }.collect {
                mutableState.value = it
                // The check on timer stops every emission while checked in from scheduling another
                // timer; with delay 0 and period 1000 ms the first tick comes at once.
                if (it.checkedInState != null) {
                    // Start the once-a-second clock only if it is not already running
                    if (clockTicker.timer == null) {
                        val timer = Timer()
                        clockTicker.timer = timer
                        timer.schedule(ClockTask(clockTicker), 0L, 1000L)
                    }
                }
            }
        }
    }

    data class ViewState(
        val showUpdateDetailsButton: Boolean,
        val checkedInState: CheckedInState?,
        val checkedOutState: CheckedOutState?,
        val showLoading: Boolean = false,
        val showBanner: Banner? = null,
    )

    data class CheckedInState(val heading: String, val body: String?, val body2: FormattedString?)

    data class CheckedOutState(
        val offlineBody: FormattedString?,
    )

    /**
     * Counts distinct clock-in ids, so several queued requests for the same check-in count once:
     * ids A, A, B give a plural count of 2.
     */
    private fun List<QueuedRequest>.offlineBody(): FormattedString? {
        if (isEmpty()) {
            return null
        }
        val checkInCount = distinctBy { it.clockInId }.size
        return FormattedString(
            R.string.home_offline_check_ins,
            listOf(PluralString(R.plurals.offline_check_in_plural, checkInCount)),
        )
    }

    /**
     * The loading flag is raised before the check-out command and lowered after it; the clock
     * timer is cancelled straight away, without waiting for check-out to finish.
     */
    fun onCheckOutClicked() {
        viewModelScope.launch {
            mutableState.value?.let { mutableState.value = it.copy(showLoading = true) }
            checkOutUseCase.execute()
            mutableState.value?.let { mutableState.value = it.copy(showLoading = false) }
        }
        clockTicker.timer?.cancel()
        clockTicker.timer = null
    }

    fun onCheckInClicked() = viewModelScope.launch { OnCheckInClicked(this@HomeViewModel)() }

    fun onCheckInToAnotherVenueClicked() =
        viewModelScope.launch { OnCheckInToAnotherVenueClicked(this@HomeViewModel)() }

    fun onEditDetailsClicked() = viewModelScope.launch { OnEditDetailsClicked(this@HomeViewModel)() }

    // Asks to confirm first: the dialog's positive button checks out (onCheckOutClicked).
    fun onCheckOutButtonClicked() = viewModelScope.launch {
        // Does nothing when there is no current check-in.
        checkInRepository.checkIn.value?.let { CheckOutPromptNavigation(this@HomeViewModel, it).navigate() }
    }

    // The check-out dialog's "remind me later": the prompt is scheduled again.
    fun onRemindMeLaterClicked() = checkOutPromptController.setCheckOutPromptEnabled(true)

    private suspend fun navigateToDataUsage() = NavigateToDataUsage(this)()

    /**
     * Stops the timer and detaches the listener so the ticker no longer calls into a cleared view
     * model.
     */
    override fun onCleared() {
        clockTicker.timer?.cancel()
        clockTicker.timer = null
        clockTicker.listener = null
    }

    override fun onTimeChanged(time: String) {
        // postValue can be called from any thread, not only the main thread.
        mutableMessages.postValue(time)
    }

    /**
     * The one-shot events the screen handles: a navigation action id, a URL to open in a browser
     * tab, or a dialog to show.
     */
    sealed class Effect {
        data class Navigation(@IdRes val navId: Int) : Effect()
        data class ShowBrowserTab(val url: String) : Effect()
        data class ShowDialog(val dialog: DialogModel) : Effect()
    }

    companion object {}

    /**
     * Each banner carries its message, icon and card style for the information card view.
     */
    sealed class Banner(
        val message: FormattedString, @DrawableRes val iconRes: Int, val type: InformationMessageCardView.Type
    ) {
        object OfflineBanner : Banner(
            FormattedString(R.string.offline_banner_headline),
            R.drawable.ic_info, InformationMessageCardView.Type.INFO
        )

        data class CheckedOut(val venue: String) : Banner(
            FormattedString(R.string.check_out_successful_banner_headline, listOf(venue)),
            R.drawable.ic_filled_circle_check, InformationMessageCardView.Type.NOTICE
        )
    }
}
