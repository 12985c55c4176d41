package app.home;

import app.time.TimeProvider;

import t2.z0_2;

import w6.e_2;

import java.util.Timer;

/**
 * Holds the listener and timer that ClockTask reads. While listener is null, a tick does nothing.
 */
public final class ClockTicker {
    public static final Companion Companion = new Companion(null);
    public TickListener listener;
    public final TimeProvider timeProvider;
    public Timer timer;

    public interface TickListener {
        void onTimeChanged(String time);
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }
    }

    public ClockTicker(TimeProvider timeProvider) {
        z0_2.e(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
    }
}
