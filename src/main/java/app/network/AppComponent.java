package app.network;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import app.checkin.CheckInCommand;
import app.checkin.CheckInViewModelProvider;
import app.checkin.CheckOutCommand;
import app.checkin.CheckOutPromptController;
import app.checkin.CheckOutSwitchingProvider;
import app.checkin.CheckOutViewModelProvider;
import app.checkin.RequestQueueEnqueuer;
import app.checkin.SyncCommand;
import app.checkin.SyncSwitchingProvider;
import app.checkin.alarm.CheckOutPromptAlarmScheduler;
import app.checkin.environment.EnvironmentRepository;
import app.checkin.network.NssService;
import app.checkin.prefs.CheckInRepository;
import app.checkin.prefs.CheckOutPromptPreferences;
import app.checkin.prefs.PreferencesHolder;
import app.checkin.prefs.RequestQueue;
import app.checkin.prefs.UserDetailsRepository;
import app.checkin.time.TimeProvider;
import app.details.ContactValidator;
import app.details.DetailsViewModelFactory;
import app.home.ClockTicker;
import app.notifications.NotificationManagerWrapper;
import app.scanner.ScannerFactory;

import browser.BrowserService;

import input.validation.DomainValidator;
import input.validation.DomainValidatorFactory;
import input.validation.EmailValidator;
import input.validation.EmailValidatorFactory;
import input.validation.NumericValidator;
import input.validation.NumericValidatorFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import notification.NotificationChannelManager;

import okhttp3.OkHttpClient;

import permissions.PermissionChecker;

import otherdetails.OtherValidation;

import pinning.PinningViewModelFactory;

import retrofit2.Retrofit;

import scheduling.WorkScheduler;

import scot.nhs.App;
import scot.nhs.ui.onboarding.OnboardingFragment;
import scot.nhs.ui.scanner.ScannerFragment;

import security.EncryptedPreferencesService;

/**
 * The app's object graph, built once by App from AppModule through the providers of this
 * package and app.checkin. Repositories and other shared state have one instance each.
 */
public final class AppComponent {
    public final AppModule appModule;
    public final Provider<Application> applicationProvider;
    public final Provider<TimeProvider> timeProviderProvider;
    public final Provider<EnvironmentRepository> environmentRepositoryProvider;
    public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<NssService> nssServiceProvider;
    public final Provider<WorkManager> workManagerProvider;
    public final Provider<SharedPreferences> encryptedSharedPreferencesProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<EncryptedPreferencesService> encryptedPreferencesServiceProvider;
    public final Provider<PreferencesHolder> preferencesHolderProvider;
    public final Provider<UserDetailsRepository> userDetailsRepositoryProvider;
    public final Provider<CheckInRepository> checkInRepositoryProvider;
    public final Provider<RequestQueue> requestQueueProvider;
    public final Provider<CheckOutPromptPreferences> checkOutPromptPreferencesProvider;
    public final Provider<NotificationManagerWrapper> notificationManagerWrapperProvider;
    public final Provider<NotificationChannelManager> notificationChannelManagerProvider;
    public final Provider<CheckOutPromptAlarmScheduler> checkOutPromptAlarmSchedulerProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<CheckOutPromptController> checkOutPromptControllerProvider;
    public final Provider<SyncCommand> syncCommandProvider;
    public final Provider<RequestQueueEnqueuer> requestQueueEnqueuerProvider;
    public final Provider<CheckOutCommand> checkOutCommandProvider;
    public final Provider<CheckInCommand> checkInCommandProvider;
    public final Provider<NumericValidator> numericValidatorProvider;
    public final Provider<ContactValidator> contactValidatorProvider;
    public final Provider<OtherValidation> otherValidationProvider;
    public final Provider<BrowserService> browserServiceProvider;
    public final Provider<ClockTicker> clockTickerProvider;

    public final Provider<PermissionChecker> permissionCheckerProvider;
    public final Provider<ScannerFactory> scannerFactoryProvider;

    @SuppressWarnings("unchecked")
    public AppComponent(AppModule appModule) {
        Intrinsics.checkNotNullParameter(appModule, "appModule");
        this.appModule = appModule;
        this.applicationProvider = new ApplicationProvider(appModule, 0);
        this.timeProviderProvider = new ApplicationProvider(appModule, 1);
        this.environmentRepositoryProvider = single(EnvironmentRepository::new);
        this.okHttpClientBuilderProvider = new OkHttpClientProvider(appModule, this.environmentRepositoryProvider);
        this.retrofitProvider = single(new RetrofitProvider(appModule, this.environmentRepositoryProvider, this.okHttpClientBuilderProvider));
        this.nssServiceProvider = single(new ServiceProvider(appModule, this.retrofitProvider, 0));
        this.workManagerProvider = new ServiceProvider(appModule, this.applicationProvider, 1);
        this.encryptedSharedPreferencesProvider = single(new SecurePreferencesProvider(appModule, this.applicationProvider, 0));
        this.sharedPreferencesProvider = single(new SecurePreferencesProvider(appModule, this.applicationProvider, 1));
        this.encryptedPreferencesServiceProvider = single(() -> new EncryptedPreferencesService(this.encryptedSharedPreferencesProvider.get()));
        this.preferencesHolderProvider = single(() -> new PreferencesHolder(this.sharedPreferencesProvider.get()));
        this.userDetailsRepositoryProvider = single(() -> new UserDetailsRepository(this.encryptedPreferencesServiceProvider.get()));
        this.checkInRepositoryProvider = single(() -> new CheckInRepository(this.encryptedPreferencesServiceProvider.get()));
        this.requestQueueProvider = single(() -> new RequestQueue(this.encryptedPreferencesServiceProvider.get()));
        this.checkOutPromptPreferencesProvider = single(() -> new CheckOutPromptPreferences(this.encryptedPreferencesServiceProvider.get()));
        this.notificationManagerWrapperProvider = single(() -> new NotificationManagerWrapper(this.applicationProvider.get(), this.checkInRepositoryProvider.get()));
        this.notificationChannelManagerProvider = single(() -> new NotificationChannelManager(this.applicationProvider.get()));
        this.checkOutPromptAlarmSchedulerProvider = single(() -> new CheckOutPromptAlarmScheduler(this.applicationProvider.get(), this.checkOutPromptPreferencesProvider.get(), this.checkInRepositoryProvider.get()));
        this.workSchedulerProvider = single(() -> new WorkScheduler(this.workManagerProvider.get()));
        this.checkOutPromptControllerProvider = new CheckOutSwitchingProvider(this.checkOutPromptPreferencesProvider, this.checkOutPromptAlarmSchedulerProvider, this.checkInRepositoryProvider, this.notificationManagerWrapperProvider, 0);
        this.syncCommandProvider = new CheckOutSwitchingProvider(this.nssServiceProvider, this.requestQueueProvider, this.timeProviderProvider, this.userDetailsRepositoryProvider, 1);
        this.requestQueueEnqueuerProvider = new SyncSwitchingProvider(this.requestQueueProvider, this.workSchedulerProvider, 0);
        this.checkOutCommandProvider = new CheckOutViewModelProvider(this.nssServiceProvider, this.userDetailsRepositoryProvider, this.checkInRepositoryProvider, this.timeProviderProvider, this.requestQueueEnqueuerProvider, this.syncCommandProvider, this.checkOutPromptControllerProvider);
        this.checkInCommandProvider = new CheckInViewModelProvider(this.nssServiceProvider, this.userDetailsRepositoryProvider, this.checkInRepositoryProvider, this.environmentRepositoryProvider, this.timeProviderProvider, this.requestQueueEnqueuerProvider, this.checkOutCommandProvider, this.syncCommandProvider, this.checkOutPromptAlarmSchedulerProvider);
        this.numericValidatorProvider = NumericValidatorFactory.Holder.instance;
        this.contactValidatorProvider = () -> new ContactValidator(this.numericValidatorProvider.get(), (EmailValidator) EmailValidatorFactory.Holder.instance.get(), (DomainValidator) DomainValidatorFactory.Holder.instance.get());
        this.otherValidationProvider = new SyncSwitchingProvider(DomainValidatorFactory.Holder.instance, EmailValidatorFactory.Holder.instance, 1);
        this.browserServiceProvider = single(() -> new BrowserService(this.applicationProvider.get()));
        // One clock for the home screen: its view model cancels the running timer when it is cleared
        this.clockTickerProvider = single(() -> new ClockTicker(this.timeProviderProvider.get()));

        this.permissionCheckerProvider = single(() -> new PermissionChecker(this.applicationProvider.get()));
        this.scannerFactoryProvider = ScannerFactory::new;
    }

    // A provider that builds its instance on the first get() and hands out that one afterwards
    private static <T> Provider<T> single(Provider<T> provider) {
        return new Provider<T>() {
            private T instance;

            @Override
            public synchronized T get() {
                if (this.instance == null) {
                    this.instance = provider.get();
                }
                return this.instance;
            }
        };
    }

    public final void inject(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        app.notificationChannelManager = this.notificationChannelManagerProvider.get();
    }

    public final NssService getNssService() {
        return this.nssServiceProvider.get();
    }

    public final RequestQueue getRequestQueue() {
        return this.requestQueueProvider.get();
    }

    public final TimeProvider getTimeProvider() {
        return this.timeProviderProvider.get();
    }

    public final UserDetailsRepository getUserDetailsRepository() {
        return this.userDetailsRepositoryProvider.get();
    }

    public final CheckOutPromptPreferences getCheckOutPromptPreferences() {
        return this.checkOutPromptPreferencesProvider.get();
    }

    public final CheckOutPromptAlarmScheduler getCheckOutPromptAlarmScheduler() {
        return this.checkOutPromptAlarmSchedulerProvider.get();
    }

    public final void inject(OnboardingFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.viewModelFactory = new PinningViewModelFactory(0);
    }

    public final void inject(ScannerFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.viewModelFactory = new DetailsViewModelFactory(this.permissionCheckerProvider, this.checkInCommandProvider, 5);
        fragment.scannerFactory = this.scannerFactoryProvider.get();
    }
}
