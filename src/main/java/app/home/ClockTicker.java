/*
 * Holds the state a clock task reads on each tick. The time provider is required and checked
 * non-null at construction. The listener may be null, and then ticks send nothing. The timer field
 * starts null.
 */
package app.home;

import app.checkin.time.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Timer;

public final class ClockTicker {
    public static final Companion Companion = new Companion(null);
    public TickListener listener;
    public final TimeProvider timeProvider;
    public Timer timer;

    public interface TickListener {
        void onTimeChanged(String time);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public ClockTicker(TimeProvider timeProvider) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
    }
}
