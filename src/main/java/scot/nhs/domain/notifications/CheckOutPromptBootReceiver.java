/*
 * Reschedules the check-out prompt alarm after a device boot by asking the app component's
 * CheckOutPromptAlarmScheduler to schedule again, since the system clears alarms on reboot.
 */
package scot.nhs.domain.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import app.checkin.alarm.CheckOutPromptAlarmScheduler;

import scot.nhs.App;

public final class CheckOutPromptBootReceiver extends BroadcastReceiver {

    public CheckOutPromptAlarmScheduler checkOutPromptAlarmScheduler;

    /**
     * This will attempt to schedule the alarm after a
     * user has rebooted their device.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        AppComponent appComponent = App.Companion.get(context).getAppComponent();
        // The scheduler is looked up for every broadcast, even broadcasts that are not
        // boot-completed.
        checkOutPromptAlarmScheduler = appComponent.getCheckOutPromptAlarmScheduler();

        // Only ACTION_BOOT_COMPLETED triggers scheduling, so any other action delivered to this
        // receiver does nothing.
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            CheckOutPromptAlarmScheduler checkOutPromptAlarmScheduler = this.checkOutPromptAlarmScheduler;
            if (checkOutPromptAlarmScheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("checkOutPromptAlarmScheduler");
                throw null;
            }
            checkOutPromptAlarmScheduler.schedule();
        }
    }
}
