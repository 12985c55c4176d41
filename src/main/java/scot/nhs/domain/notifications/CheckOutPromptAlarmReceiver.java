/*
 * Posts the check-out prompt notification when the prompt alarm fires. The receiver pulls its
 * dependencies from the application's component, records the request, and then returns early
 * unless all three conditions hold: notifications are enabled, check-out prompt reminders are
 * enabled in preferences, and a current check-in exists. It then builds a notification on the
 * "check_out_notification_channel" channel. The notification's body opens the home screen of
 * MainActivity, and it carries a "remind later" action that broadcasts ACTION_REMIND_ME_LATER to
 * CheckOutPromptReminderReceiver.
 */
package scot.nhs.domain.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavInflater;

import app.checkin.prefs.CheckIn;
import app.checkin.prefs.CheckOutPromptPreferences;

import app.network.AppComponent;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.notifications.NotificationManagerWrapper;

import scot.nhs.App;
import scot.nhs.MainActivity;
import scot.nhs.nss.checkin.R;

public final class CheckOutPromptAlarmReceiver extends BroadcastReceiver {

    /**
     * Filled from the app component at the start of every onReceive, so it is not null by the time
     * the later null checks read it.
     */
    public NotificationManagerWrapper notificationManager;
    public CheckOutPromptPreferences checkOutPromptNotificationRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Receivers are created by the system and cannot take constructor arguments, so each
        // dependency is fetched from the App's component on every broadcast.
        AppComponent appComponent = App.Companion.get(context).getAppComponent();
        notificationManager = appComponent
                .notificationManagerWrapperProvider
                .get();

        checkOutPromptNotificationRepository = appComponent.getCheckOutPromptPreferences();
        // Runs before any of the early-return checks, so the request is recorded even when no
        // notification ends up being shown.
        checkOutPromptNotificationRepository.encryptedPreferences
                .markRequested("KEY_CHECK_OUT_PROMPT_REMINDER_REQUESTED");

        NotificationManagerWrapper notificationManagerWrapper = notificationManager;
        if (notificationManagerWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
            throw null;
        }
        // The first gate: when the wrapper reports notifications as disabled, nothing is built or
        // posted.
        boolean isNotificationChannelSetUp = notificationManagerWrapper.isEnabled();
        if (!isNotificationChannelSetUp) {
            return;
        }
        CheckOutPromptPreferences promptPreferences = checkOutPromptNotificationRepository;
        if (promptPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkOutPromptNotificationRepository");
            throw null;
        }
        // The second gate is the user's preference for check-out prompt reminders.
        boolean checkOutPromptRemindersEnabled = promptPreferences.isCheckOutPromptRemindersEnabled();
        if (!checkOutPromptRemindersEnabled) {
            return;
        }

        NotificationManagerWrapper promptWrapper = notificationManager;
        if (promptWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
            throw null;
        }

        // The venue name for the title comes from the repository's current check-in, and with no
        // check-in there is nothing to prompt about.
        CheckIn checkIn = promptWrapper.checkInRepository.checkIn.getValue();
        if (checkIn == null) {
            return;
        }

        String title = promptWrapper.context.getString(R.string.notification_check_out_title,
                checkIn.venueName);
        Intrinsics.checkNotNullExpressionValue(title,
                "context.getString(R.string.notification_check_out_title, checkIn.venueName)");
        String body = promptWrapper.context.getString(R.string.notification_check_out_body);
        Pair<String, String> content = new Pair<>(title, body);

        // "Remind me later" action handled by CheckOutPromptReminderReceiver
        Context reminderContext = promptWrapper.context;
        Intent reminderIntent = new Intent(reminderContext, CheckOutPromptReminderReceiver.class);
        reminderIntent.setAction("ACTION_REMIND_ME_LATER");
        // Request code 0 and no flags, so every prompt reuses the same broadcast PendingIntent
        // identity.
        PendingIntent remindLaterIntent = PendingIntent.getBroadcast(promptWrapper.context, 0,
                reminderIntent, 0);
        Intrinsics.checkNotNullExpressionValue(remindLaterIntent,
                "getBroadcast(\n            context,\n            0,\n            promptReminderIntent,\n            0\n        )");
        String remindLaterTitle = promptWrapper.context.getString(
                R.string.notification_check_out_remind_later);
        NotificationCompat.Action remindLaterAction = new NotificationCompat.Action(null, remindLaterTitle,
                remindLaterIntent);

        Context appContext = promptWrapper.appContext;
        // The channel id must match a channel registered elsewhere, or newer Android versions drop
        // the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext,
                "check_out_notification_channel");
        builder.setContentTitle(content.getFirst());
        builder.setContentText(content.getSecond());

        // Deep link to the home destination of the main navigation graph
        Context deepLinkContext = promptWrapper.appContext;
        Pair[] arguments = new Pair[1];
        // The same 2001 is the notify id below, so the destination receives the id of the
        // notification that opened it.
        Integer notificationId = 2001;
        arguments[0] = new Pair<>("NOTIFICATION_EXTRA_ID", notificationId);
        PendingIntent contentIntent = new NavDeepLinkBuilder(deepLinkContext)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.navigation_home)
                .setArguments(BundleKt.bundleOf(arguments))
                .setComponentName(MainActivity.class)
                .createPendingIntent();
        Intrinsics.checkNotNullExpressionValue(contentIntent,
                "NavDeepLinkBuilder(context)\n            .setGraph(R.navigation.mobile_navigation)\n            .setDestination(destination)\n            .setArguments(bundleOf(NOTIFICATION_EXTRA_ID to id))\n            .setComponentName(MainActivity::class.java)\n            .createPendingIntent()");

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.ic_notification_icon);
        builder.setColor(promptWrapper.appContext.getColor(R.color.colorPrimary));
        // Auto-cancel removes the notification when its content is tapped; the remind-later path
        // cancels it separately.
        builder.setAutoCancel(true);
        builder.addAction(remindLaterAction);
        Notification notification = builder.build();
        NotificationManager systemNotificationManager = promptWrapper.systemNotificationManager;
        // If the wrapper has no system NotificationManager, the built notification is discarded
        // without an error.
        if (systemNotificationManager != null) {
            // Posting under a fixed id replaces any earlier check-out prompt instead of stacking a
            // second one.
            systemNotificationManager.notify(2001, notification);
        }
    }
}
