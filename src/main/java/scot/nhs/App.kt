/*
 * Sets up process-wide services when the application starts: it builds the dependency graph,
 * injects its own fields, then configures logging, certificate pinning, crash reporting and a
 * notification channel. The graph is kept in appComponent, which other components reach through
 * get(context). Injection must come before the channel step, because that step reads the injected
 * notificationChannelManager. The class is also WorkManager's configuration provider.
 */
package scot.nhs

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import com.datatheorem.android.trustkit.TrustKit
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import app.pinning.PinningFailureReceiver
import app.network.AppComponent
import app.network.AppModule
import di.DaggerAppComponent
import javax.inject.Inject
import notification.NotificationChannelManager
import scot.nhs.nss.checkin.R
import timber.log.Timber

open class App : Application(), Configuration.Provider {

    // Instance of the AppComponent that will be used by all the Activities in the project
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    override fun onCreate() {
        super.onCreate()

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()

        appComponent.inject(this)

        Timber.plant(Timber.DebugTree())

        // TrustKit may only be initialized once
        try {
            // getInstance throws IllegalStateException while TrustKit is uninitialized, so the
            // catch branch initializes it only on that first call.
            TrustKit.getInstance()
        } catch (e: IllegalStateException) {
            TrustKit.initializeWithNetworkSecurityConfiguration(this, R.xml.network_security_conf)
        }

        // The receiver gets pinning validation reports over local broadcasts and stays registered
        // for the life of the process.
        PinningFailureReceiver().apply {
            LocalBroadcastManager.getInstance(this@App).registerReceiver(
                this,
                IntentFilter("com.datatheorem.android.trustkit.reporting.BackgroundReporter:REPORT_VALIDATION_EVENT")
            )
        }

        AppCenter.start(this, "APP_CENTER_APP_SECRET", Crashes::class.java)

        // Notification channels exist only from API 26. Creating a channel with an existing ID on
        // a later start does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = notificationChannelManager.context
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            val channel = NotificationChannel(
                "check_out_notification_channel",
                notificationChannelManager.context.getString(R.string.notification_channel_name_check_out),
                NotificationManager.IMPORTANCE_HIGH
            )
            // getSystemService can return null, and then no channel is created.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    // WorkManager initialises itself on first use with this configuration
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        // Throws ClassCastException if the application object is not an App.
        fun get(context: Context): App =
            context.applicationContext as App
    }
}
