package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.checkin.prefs.CheckInRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's view of the system notification settings for the check-out prompt (notification
 * 2001 on channel "check_out_notification_channel").
 */
public final class NotificationManagerWrapper {
    public final Context context;
    public final Context appContext;
    public final NotificationManager systemNotificationManager;
    public final CheckInRepository checkInRepository;

    public NotificationManagerWrapper(Context context, CheckInRepository checkInRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(checkInRepository, "checkInRepository");
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.systemNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.checkInRepository = checkInRepository;
    }

    // Whether the app may post notifications at all
    public final boolean isPermissionGranted() {
        return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
    }

    // Whether the check-out channel exists and has not been switched off
    public final boolean isChannelEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationChannel channel = this.systemNotificationManager.getNotificationChannel("check_out_notification_channel");
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public final boolean isEnabled() {
        return isPermissionGranted() && isChannelEnabled();
    }

    public final boolean areNotificationsEnabled() {
        return isEnabled();
    }

    public final void cancel() {
        this.systemNotificationManager.cancel(2001);
    }

    // Reminders have been turned off: no check-out prompt stays on screen.
    public final void resetPermissionsState() {
        cancel();
    }
}
