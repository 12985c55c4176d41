/*
 * Builds one of six view models for Android's ViewModelProvider, chosen by an integer screenId
 * fixed at construction. The constructor stores two javax.inject Providers whose expected contents
 * depend on the screen; create pulls one object from each, casts them to that screen's dependency
 * types and passes them to the view model's constructor. Because the providers arrive raw, a
 * provider supplying the wrong type for its screenId is only detected as a ClassCastException when
 * create runs.
 */
package app.details;

import app.checkin.CheckInCommand;
import app.checkin.prefs.CheckOutPromptPreferences;
import app.checkin.prefs.UserDetailsRepository;
import app.notifications.ManageNotificationsViewModel;
import app.scanner.ScannerViewModel;

import input.validation.NumericValidator;

import namedetails.NameValidator;

import otherdetails.OtherValidation;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import permissions.PermissionChecker;

import phonedetails.PhoneDetailsViewModel;

import scot.nhs.ui.details.contact.UpdateContactDetailsViewModel;
import scot.nhs.ui.details.name.NameDetailsViewModel;
import scot.nhs.ui.details.other.OtherDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.notifications.NotificationManagerWrapper;

public final class DetailsViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Declared as a ContactValidator provider, but for screens other than 0 it holds whatever the
     * caller passed, such as a NameValidator or PermissionChecker provider; create reads it as
     * Object and casts.
     */
    public final Provider<ContactValidator> firstProvider;
    /**
     * Likewise typed for UserDetailsRepository, while for screens 4 and 5 it holds the
     * notification manager or check-in command provider instead.
     */
    public final Provider<UserDetailsRepository> secondProvider;
    /**
     * Selects both the null-check messages in the constructor and the view model built by create;
     * every value outside 0 to 4 leads to ScannerViewModel.
     */
    public final int screenId;

    public DetailsViewModelFactory(
        Provider firstProvider,
        Provider secondProvider,
        int screenId
    ) {
        this.screenId = screenId;
        // Every branch assigns the same two fields; only the parameter names reported by a failed
        // null check differ. Values other than 0 to 5, e.g. 7, are checked under the formValidator
        // names, yet create still builds a ScannerViewModel for them.
        switch (screenId) {
            case 0:
                Intrinsics.checkNotNullParameter(firstProvider, "formValidator");
                Intrinsics.checkNotNullParameter(secondProvider, "userDetailsRepository");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
            case 1:
                Intrinsics.checkNotNullParameter(firstProvider, "nameValidator");
                Intrinsics.checkNotNullParameter(secondProvider, "userDetailsRepository");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(firstProvider, "formValidator");
                Intrinsics.checkNotNullParameter(secondProvider, "userDetailsRepository");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
            case 3:
                Intrinsics.checkNotNullParameter(firstProvider, "phoneValidator");
                Intrinsics.checkNotNullParameter(secondProvider, "userDetailsRepository");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
            case 4:
                Intrinsics.checkNotNullParameter(firstProvider, "checkOutPromptNotificationRepository");
                Intrinsics.checkNotNullParameter(secondProvider, "checkOutPromptNotificationManager");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
            case 5:
                Intrinsics.checkNotNullParameter(firstProvider, "permissionChecker");
                Intrinsics.checkNotNullParameter(secondProvider, "checkInCommand");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
            default:
                Intrinsics.checkNotNullParameter(firstProvider, "formValidator");
                Intrinsics.checkNotNullParameter(secondProvider, "userDetailsRepository");
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
                break;
        }
    }

    /**
     * modelClass is ignored: the returned type depends only on screenId, so the caller must ask
     * for the class that matches the configured screen.
     */
    @Override
    public ViewModel create(Class modelClass) {
        switch (screenId) {
            case 0:
                // Each case calls get once per provider per create call and checks the result is
                // non-null before casting, so a provider returning null fails with its expression
                // named rather than inside the view model.
                Object validator = firstProvider.get();
                Intrinsics.checkNotNullExpressionValue(validator, "formValidator.get()");
                Object userDetailsRepository = secondProvider.get();
                Intrinsics.checkNotNullExpressionValue(userDetailsRepository, "userDetailsRepository.get()");
                // Screen 0 is the only case whose casts match the fields' declared types.
                return new UpdateContactDetailsViewModel((ContactValidator) validator, (UserDetailsRepository) userDetailsRepository);
            case 1:
                Object nameValidator = firstProvider.get();
                Intrinsics.checkNotNullExpressionValue(nameValidator, "nameValidator.get()");
                Object userDetailsRepositoryForName = secondProvider.get();
                Intrinsics.checkNotNullExpressionValue(userDetailsRepositoryForName, "userDetailsRepository.get()");
                return new NameDetailsViewModel((NameValidator) nameValidator, (UserDetailsRepository) userDetailsRepositoryForName);
            case 2:
                Object otherFormValidator = firstProvider.get();
                Intrinsics.checkNotNullExpressionValue(otherFormValidator, "formValidator.get()");
                Object userDetailsRepositoryForOther = secondProvider.get();
                Intrinsics.checkNotNullExpressionValue(userDetailsRepositoryForOther, "userDetailsRepository.get()");
                return new OtherDetailsViewModel((OtherValidation) otherFormValidator, (UserDetailsRepository) userDetailsRepositoryForOther);
            case 3:
                Object phoneValidator = firstProvider.get();
                Intrinsics.checkNotNullExpressionValue(phoneValidator, "phoneValidator.get()");
                Object userDetailsRepositoryForPhone = secondProvider.get();
                Intrinsics.checkNotNullExpressionValue(userDetailsRepositoryForPhone, "userDetailsRepository.get()");
                return new PhoneDetailsViewModel((NumericValidator) phoneValidator, (UserDetailsRepository) userDetailsRepositoryForPhone);
            case 4:
                Object checkOutPromptNotificationRepository = firstProvider.get();
                Intrinsics.checkNotNullExpressionValue(checkOutPromptNotificationRepository, "checkOutPromptNotificationRepository.get()");
                // Screen 4 is the one screen with no UserDetailsRepository: its providers supply
                // the prompt preferences and the notification manager wrapper.
                CheckOutPromptPreferences settings = (CheckOutPromptPreferences) checkOutPromptNotificationRepository;
                Object checkOutPromptNotificationManager = secondProvider.get();
                Intrinsics.checkNotNullExpressionValue(checkOutPromptNotificationManager, "checkOutPromptNotificationManager.get()");
                NotificationManagerWrapper notificationManager = (NotificationManagerWrapper) checkOutPromptNotificationManager;
                return new ManageNotificationsViewModel(settings, notificationManager);
            // Catches 5 and every other unlisted value, including negatives, so screenId 5 and
            // screenId 9 both build a ScannerViewModel from a PermissionChecker and a
            // CheckInCommand.
            default:
                Object permissionChecker = firstProvider.get();
                Intrinsics.checkNotNullExpressionValue(permissionChecker, "permissionChecker.get()");
                PermissionChecker checker = (PermissionChecker) permissionChecker;
                Object checkInCommand = secondProvider.get();
                Intrinsics.checkNotNullExpressionValue(checkInCommand, "checkInCommand.get()");
                CheckInCommand command = (CheckInCommand) checkInCommand;
                return new ScannerViewModel(checker, command);
        }
    }
}
