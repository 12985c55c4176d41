/*
 * Handles the "remind me later" action from the check-out prompt notification. On
 * ACTION_REMIND_ME_LATER it cancels the notification through the wrapper, then turns the check-out
 * prompt back on through a CheckOutPromptController. The controller is built from the preferences,
 * alarm scheduler, check-in repository and notification wrapper.
 */
package scot.nhs.domain.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.checkin.CheckOutPromptController;

import app.network.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import app.notifications.NotificationManagerWrapper;

import scot.nhs.App;

public final class CheckOutPromptReminderReceiver extends BroadcastReceiver {

    public CheckOutPromptController checkOutPromptReminderCommand;
    public NotificationManagerWrapper notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        AppComponent appComponent = App.Companion.get(context)
                .getAppComponent();

        // A fresh controller is built for each broadcast from the component's shared preferences,
        // scheduler and repository instances.
        checkOutPromptReminderCommand = new CheckOutPromptController(
                appComponent.getCheckOutPromptPreferences(),
                appComponent.getCheckOutPromptAlarmScheduler(),
                appComponent.checkInRepositoryProvider.get(),
                appComponent.notificationManagerWrapperProvider.get());

        notificationManager = appComponent.notificationManagerWrapperProvider
                .get();

        // This string must equal the action set on the intent in CheckOutPromptAlarmReceiver, or
        // the tap is ignored.
        if (Intrinsics.areEqual(intent.getAction(), "ACTION_REMIND_ME_LATER")) {
            NotificationManagerWrapper notificationManagerWrapper = notificationManager;
            if (notificationManagerWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
            // The notification is cancelled before the prompt is re-enabled, so the prompt the
            // user just dismissed leaves the shade first.
            notificationManagerWrapper.cancel();

            CheckOutPromptController promptController = checkOutPromptReminderCommand;
            if (promptController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("checkOutPromptReminderCommand");
                throw null;
            }
            // Passing true keeps the prompt enabled, so a later alarm can post the notification
            // again.
            promptController.setCheckOutPromptEnabled(true);
        }
    }
}
