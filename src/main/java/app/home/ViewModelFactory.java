/*
 * Builds the home screen's view model from seven injected providers. The constructor checks that
 * each provider is non-null and stores it, but fetches nothing. Each create call asks every
 * provider for a value, checks that the value is non-null, and passes all seven into a new
 * HomeViewModel in the same order the constructor takes them.
 */
package app.home;

import app.checkin.CheckOutCommand;
import app.checkin.CheckOutPromptController;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.PreferencesHolder;
import app.checkin.prefs.RequestQueue;
import app.checkin.prefs.UserDetailsRepository;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Provider<CheckInRepository> checkInRepository;
    public final Provider<CheckOutCommand> checkOutCommand;
    /**
     * Field names differ from the types they supply: this one yields the CheckOutPromptController
     * that HomeViewModel receives as its last argument.
     */
    public final Provider<CheckOutPromptController> checkOutPromptReminderCommand;
    /**
     * Supplies the PreferencesHolder that HomeViewModel takes as its fifth argument.
     */
    public final Provider<PreferencesHolder> dataUsageRepository;
    public final Provider<RequestQueue> requestQueueRepository;
    /**
     * Supplies the ClockTicker that HomeViewModel takes as its sixth argument; despite the name,
     * it is not a java.util.Timer.
     */
    public final Provider<ClockTicker> timer;
    public final Provider<UserDetailsRepository> userDetailsRepository;

    /**
     * Any null provider makes construction throw before a field is assigned, so a built factory
     * always holds seven providers.
     */
    public ViewModelFactory(Provider<UserDetailsRepository> userDetailsRepository, Provider<CheckInRepository> checkInRepository, Provider<CheckOutCommand> checkOutCommand, Provider<RequestQueue> requestQueueRepository, Provider<PreferencesHolder> dataUsageRepository, Provider<ClockTicker> timer, Provider<CheckOutPromptController> checkOutPromptReminderCommand) {
        Intrinsics.checkNotNullParameter(userDetailsRepository, "userDetailsRepository");
        Intrinsics.checkNotNullParameter(checkInRepository, "checkInRepository");
        Intrinsics.checkNotNullParameter(checkOutCommand, "checkOutCommand");
        Intrinsics.checkNotNullParameter(requestQueueRepository, "requestQueueRepository");
        Intrinsics.checkNotNullParameter(dataUsageRepository, "dataUsageRepository");
        Intrinsics.checkNotNullParameter(timer, "timer");
        Intrinsics.checkNotNullParameter(checkOutPromptReminderCommand, "checkOutPromptReminderCommand");
        this.userDetailsRepository = userDetailsRepository;
        this.checkInRepository = checkInRepository;
        this.checkOutCommand = checkOutCommand;
        this.requestQueueRepository = requestQueueRepository;
        this.dataUsageRepository = dataUsageRepository;
        this.timer = timer;
        this.checkOutPromptReminderCommand = checkOutPromptReminderCommand;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // get() is called again on every create, so whether view models share instances depends on
        // how each provider is bound.
        UserDetailsRepository userDetails = this.userDetailsRepository.get();
        Intrinsics.checkNotNullExpressionValue(userDetails, "userDetailsRepository.get()");
        CheckInRepository checkIns = this.checkInRepository.get();
        Intrinsics.checkNotNullExpressionValue(checkIns, "checkInRepository.get()");
        CheckOutCommand checkOut = this.checkOutCommand.get();
        Intrinsics.checkNotNullExpressionValue(checkOut, "checkOutCommand.get()");
        RequestQueue requestQueue = this.requestQueueRepository.get();
        Intrinsics.checkNotNullExpressionValue(requestQueue, "requestQueueRepository.get()");
        PreferencesHolder preferencesHolder = this.dataUsageRepository.get();
        Intrinsics.checkNotNullExpressionValue(preferencesHolder, "dataUsageRepository.get()");
        ClockTicker clockTicker = this.timer.get();
        Intrinsics.checkNotNullExpressionValue(clockTicker, "timer.get()");
        CheckOutPromptController checkOutPromptController = this.checkOutPromptReminderCommand.get();
        Intrinsics.checkNotNullExpressionValue(checkOutPromptController, "checkOutPromptReminderCommand.get()");
        return (T) new HomeViewModel(userDetails, checkIns, checkOut, requestQueue, preferencesHolder, clockTicker, checkOutPromptController);
    }
}
