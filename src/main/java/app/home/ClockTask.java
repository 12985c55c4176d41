/*
 * Runs on each timer tick to push the current time to a clock display: when the ticker has a
 * listener, it reads a Calendar from the ticker's time provider and gives the listener that time
 * as an HH:mm:ss string.
 */
package app.home;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class ClockTask extends TimerTask {
    public final ClockTicker ticker;

    public ClockTask(ClockTicker clockTicker) {
        this.ticker = clockTicker;
    }

    @Override
    public void run() {
        ClockTicker.TickListener listener = this.ticker.listener;
        if (listener != null) {
            Calendar calendar = this.ticker.timeProvider.now();
            Intrinsics.checkNotNullParameter(calendar, "<this>");
            // This is a twenty-four-hour pattern with a fixed locale, so 9:05:07 pm becomes
            // 21:05:07 on any device.
            String time = new SimpleDateFormat("HH:mm:ss", Locale.UK).format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(time, "SimpleDateFormat(\"HH:mm:ss\", Locale.UK)\n        .format(this.time)");
            listener.onTimeChanged(time);
        }
    }
}
