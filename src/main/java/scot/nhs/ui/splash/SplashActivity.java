package scot.nhs.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;

import scot.nhs.MainActivity;

/**
 * Opens {@link MainActivity} one second after launch, unless it is destroyed before then (a
 * rotation's new instance starts its own second).
 */

public final class SplashActivity extends BaseActivity {

    public static final SplashCompanion Companion = new SplashCompanion((DefaultConstructorMarker) null);

    // The pending hand-over of this instance, cancelled when it is destroyed
    private final Timer timer = new Timer();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.timer.schedule(new TimerTask() {
            public void run() {
                SplashActivity splash = SplashActivity.this;
                Intent intent = new Intent(splash, MainActivity.class);
                splash.startActivity(intent);
                splash.finish();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        this.timer.cancel();
        super.onDestroy();
    }

    public static final class SplashCompanion {
        public SplashCompanion(DefaultConstructorMarker marker) {
        }
    }
}
