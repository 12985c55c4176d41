package app.home;

import app.checkin.CheckOutCommand;
import app.checkin.CheckOutPromptController;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.PreferencesHolder;
import app.checkin.prefs.RequestQueue;
import app.checkin.prefs.UserDetailsRepository;

import k6.a_2;

import m0.x_2;
import m0.z_2;

import t2.z0_2;

public final class ViewModelFactory implements z_2.b_2 {
    public final a_2<CheckInRepository> checkInRepository;
    public final a_2<CheckOutCommand> checkOutCommand;
    public final a_2<CheckOutPromptController> checkOutPromptReminderCommand;
    public final a_2<PreferencesHolder> dataUsageRepository;
    public final a_2<RequestQueue> requestQueueRepository;
    public final a_2<ClockTicker> timer;
    public final a_2<UserDetailsRepository> userDetailsRepository;

    /**
     * All seven dependencies are held as providers rather than values. Nothing is fetched until
     * the factory is asked for a model, and each request fetches again.
     */
    public ViewModelFactory(a_2<UserDetailsRepository> userDetailsRepository, a_2<CheckInRepository> checkInRepository, a_2<CheckOutCommand> checkOutCommand, a_2<RequestQueue> requestQueueRepository, a_2<PreferencesHolder> dataUsageRepository, a_2<ClockTicker> timer, a_2<CheckOutPromptController> checkOutPromptReminderCommand) {
        z0_2.e(userDetailsRepository, "userDetailsRepository");
        z0_2.e(checkInRepository, "checkInRepository");
        z0_2.e(checkOutCommand, "checkOutCommand");
        z0_2.e(requestQueueRepository, "requestQueueRepository");
        z0_2.e(dataUsageRepository, "dataUsageRepository");
        z0_2.e(timer, "timer");
        z0_2.e(checkOutPromptReminderCommand, "checkOutPromptReminderCommand");
        this.userDetailsRepository = userDetailsRepository;
        this.checkInRepository = checkInRepository;
        this.checkOutCommand = checkOutCommand;
        this.requestQueueRepository = requestQueueRepository;
        this.dataUsageRepository = dataUsageRepository;
        this.timer = timer;
        this.checkOutPromptReminderCommand = checkOutPromptReminderCommand;
    }

    @Override
    public <T extends x_2> T a(Class<T> modelClass) {
        Object userDetailsObj = this.userDetailsRepository.get();
        z0_2.d(userDetailsObj, "userDetailsRepository.get()");
        UserDetailsRepository userDetails = (UserDetailsRepository) userDetailsObj;
        Object checkInObj = this.checkInRepository.get();
        z0_2.d(checkInObj, "checkInRepository.get()");
        CheckInRepository checkIns = (CheckInRepository) checkInObj;
        Object checkOutObj = this.checkOutCommand.get();
        z0_2.d(checkOutObj, "checkOutCommand.get()");
        CheckOutCommand checkOut = (CheckOutCommand) checkOutObj;
        Object requestQueueObj = this.requestQueueRepository.get();
        z0_2.d(requestQueueObj, "requestQueueRepository.get()");
        RequestQueue requestQueue = (RequestQueue) requestQueueObj;
        Object dataUsageObj = this.dataUsageRepository.get();
        z0_2.d(dataUsageObj, "dataUsageRepository.get()");
        PreferencesHolder preferencesHolder = (PreferencesHolder) dataUsageObj;
        Object timerObj = this.timer.get();
        z0_2.d(timerObj, "timer.get()");
        ClockTicker clockTicker = (ClockTicker) timerObj;
        Object reminderObj = this.checkOutPromptReminderCommand.get();
        z0_2.d(reminderObj, "checkOutPromptReminderCommand.get()");
        // The argument order must match the HomeViewModel constructor. Several parameters are
        // repositories with similar roles, so a swap of two same-typed arguments would compile
        // without notice.
        return (T) new HomeViewModel(userDetails, checkIns, checkOut, requestQueue, preferencesHolder, clockTicker, (CheckOutPromptController) reminderObj);
    }
}
