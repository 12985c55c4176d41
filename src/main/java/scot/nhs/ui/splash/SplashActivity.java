package scot.nhs.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;

import scot.nhs.MainActivity;

/**
 * Opens {@link MainActivity} one second after launch.
 */

public final class SplashActivity extends BaseActivity {

    public static final SplashCompanion Companion = new SplashCompanion((DefaultConstructorMarker) null);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        (new Timer()).schedule(new TimerTask() {
            public void run() {
                SplashActivity splash = SplashActivity.this;
                Intent intent = new Intent(splash, MainActivity.class);
                splash.startActivity(intent);
                splash.finish();
            }
        }, 1000);
    }

    public static final class SplashCompanion {
        public SplashCompanion(DefaultConstructorMarker marker) {
        }
    }
}
