/*
 * Routes button clicks from six screens to their view models. Each constructor pairs an action
 * index with its target fragment, and onClick casts target back by that index. It reads the
 * current form or preference state, then launches the screen's work as a coroutine in the view
 * model's scope, so clearing the view model cancels it. Form screens validate on the click thread
 * before launching and pass both the inputs and the validation result to the coroutine.
 */
package app.ui.actions;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.details.ContactSaveCoroutine;
import app.details.ContactValidator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import namedetails.NameDetailsContactContinuation;
import namedetails.NameValidator;
import namedetails.NameDetailsNextClickedContinuation;

import app.onboarding.OnNextClickedContinuation;
import app.onboarding.OnboardingViewModel;

import otherdetails.OtherSaveCoroutine;
import otherdetails.OtherValidation;

import app.scanner.ReviewSettingsContinuation;
import app.scanner.ScannerViewModel;

import scot.nhs.ui.data.DataUsageFragment;
import scot.nhs.ui.details.contact.UpdateContactDetailsFragment;
import scot.nhs.ui.details.contact.UpdateContactDetailsViewModel;
import scot.nhs.ui.details.name.NameDetailsFragment;
import scot.nhs.ui.details.name.NameDetailsViewModel;
import scot.nhs.ui.details.other.OtherDetailsFragment;
import scot.nhs.ui.details.other.OtherDetailsViewModel;
import scot.nhs.ui.onboarding.OnboardingFragment;
import scot.nhs.ui.scanner.ScannerFragment;

import app.text.FormattedString;

/**
 * View click listener that forwards a click on a Fragment's button to that Fragment's
 * view model. The action index selects which Fragment the listener was created for.
 */
public final class FragmentClickListener implements View.OnClickListener {

   /**
    * Typed Object because six fragment types share the field; action decides which cast onClick
    * applies.
    */
   public final Object target;
   /**
    * 0 data usage, 1 contact, 2 name, 3 other details, 4 onboarding, any other value scanner.
    */
   public final int action;

   public FragmentClickListener(DataUsageFragment target) {
      this.action = 0;
      this.target = target;
   }

   public FragmentClickListener(UpdateContactDetailsFragment target) {
      this.action = 1;
      this.target = target;
   }

   public FragmentClickListener(NameDetailsFragment target) {
      this.action = 2;
      this.target = target;
   }

   public FragmentClickListener(OtherDetailsFragment target) {
      this.action = 3;
      this.target = target;
   }

   public FragmentClickListener(OnboardingFragment target) {
      this.action = 4;
      this.target = target;
   }

   public FragmentClickListener(ScannerFragment target) {
      this.action = 5;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch(action) {
         case 0: {
            DataUsageFragment fragment = (DataUsageFragment) target;
            // checkNotNullParameter throws if the listener was built with a null fragment; every
            // case repeats this check.
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            DataUsageViewModel viewModel = fragment.getViewModel();
            // Same preference the view model read for its button title, but read at tap time, so
            // the chosen coroutine follows the current value even if it changed after
            // construction.
            boolean viewed = viewModel.repository.sharedPreferences.getBoolean("viewed_data_usage",
               false);

            if (viewed) {
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewedCoroutine(viewModel,
                  null));
            } else if (!viewed) {
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotViewedCoroutine(
                  viewModel, null));
            }
            break;
         }
         case 1: {
            UpdateContactDetailsFragment fragment = (UpdateContactDetailsFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            UpdateContactDetailsViewModel viewModel = fragment.getViewModel();
            // A null form state, like a null field, becomes an empty string, so the validator
            // always gets text; with no edits yet, phone, address and email are all "".
            UpdateContactDetailsViewModel.FormState formState = viewModel.mutableState.getValue();
            String phoneNumber;

            if (formState == null) {
               phoneNumber = null;
            } else {
               phoneNumber = formState.getPhoneNumber();
            }

            if (phoneNumber == null) {
               phoneNumber = "";
            }

            UpdateContactDetailsViewModel.FormState formStateForAddress = viewModel.mutableState
               .getValue();

            String address;

            if (formStateForAddress == null) {
               address = null;
            } else {
               address = formStateForAddress.getAddress();
            }

            if (address == null) {
               address = "";
            }

            UpdateContactDetailsViewModel.FormState formStateForEmail = viewModel.mutableState.getValue();
            String email;

            if (formStateForEmail == null) {
               email = null;
            } else {
               email = formStateForEmail.getEmail();
            }

            if (email == null) {
               email = "";
            }

            // The result is computed here and passed with the normalised strings to
            // ContactSaveCoroutine, which never sees null fields.
            ContactValidator.ValidationResult validationResult = viewModel.validator.validate(
               phoneNumber, address, email, false);

            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactSaveCoroutine(
               validationResult, viewModel, phoneNumber, email, address, null));

            break;
         }
         case 2: {
            NameDetailsFragment fragment = (NameDetailsFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            NameDetailsViewModel viewModel = fragment.getViewModel();
            // Same null-to-empty handling as the contact case, applied to first and last name.
            NameDetailsViewModel.FormState formState = viewModel.mutableFormState.getValue();
            String firstName;

            if (formState == null) {
               firstName = null;
            } else {
               firstName = formState.getFirstName();
            }

            if (firstName == null) {
               firstName = "";
            }

            NameDetailsViewModel.FormState formStateForLastName = viewModel.mutableFormState
               .getValue();

            String lastName;

            if (formStateForLastName == null) {
               lastName = null;
            } else {
               lastName = formStateForLastName.getLastName();
            }

            if (lastName == null) {
               lastName = "";
            }

            // Only a VALID result counts as valid. Both names must pass before the next step is
            // launched.
            NameValidator.Result firstNameResult = viewModel.nameValidator.check(
               firstName);
            NameValidator.Result lastNameResult = viewModel.nameValidator.check(
               lastName);

            // Example: first name VALID but last name any other result takes the else branch, so
            // no next-step coroutine starts and the last name becomes the reported field.
            if (firstNameResult == NameValidator.Result.VALID && lastNameResult == NameValidator.Result.VALID) {
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NameDetailsNextClickedContinuation(
                  viewModel, firstName, lastName, null));
            } else {
               // Read through getFormState; if nothing was set yet, a blank state is used so copy
               // has a base.
               NameDetailsViewModel.FormState previousState = viewModel.getFormState().getValue();

               if (previousState == null) {
                  previousState = new NameDetailsViewModel.FormState("", "", null,
                     null);
               }

               // Both errors are recomputed, so a name that now passes gets whatever validate
               // returns for VALID, while the names kept are those in previousState.
               viewModel.mutableFormState.setValue(
                  previousState.copy(previousState.getFirstName(), previousState.getLastName(),
                     viewModel.validate(firstNameResult, true), viewModel.validate(
                        lastNameResult, false)));

               boolean errorUnchanged;
               NameDetailsViewModel.NameField field;

               // The first name wins when both fail, so only one field is reported. previousState
               // was captured before setValue, so errorUnchanged compares the message shown before
               // this tap with the new one; it is true on a repeated tap with unchanged input if
               // validate returns equal messages.
               if (firstNameResult != NameValidator.Result.VALID) {
                  field = NameDetailsViewModel.NameField.FIRST_NAME;
                  FormattedString previousFirstNameError = previousState.getFirstNameError();
                  FormattedString firstNameError = viewModel
                     .validate(firstNameResult, true);
                  errorUnchanged = Intrinsics.areEqual(previousFirstNameError, firstNameError);
               } else {
                  field = NameDetailsViewModel.NameField.LAST_NAME;
                  FormattedString previousLastNameError = previousState.getLastNameError();
                  FormattedString lastNameError = viewModel
                     .validate(lastNameResult, false);
                  errorUnchanged = Intrinsics.areEqual(previousLastNameError, lastNameError);
               }

               // Launched only on failure, with the failing field and whether its message changed.
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  new NameDetailsContactContinuation(viewModel, field,
                     errorUnchanged, null));
            }
            break;
         }
         case 3: {
            OtherDetailsFragment fragment = (OtherDetailsFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            OtherDetailsViewModel viewModel = fragment.getViewModel();
            // Same null-to-empty pattern; only address and email are read, and both go with the
            // result into OtherSaveCoroutine.
            OtherDetailsViewModel.FormState formState = viewModel.mutableFormState.getValue();
            String address;

            if (formState == null) {
               address = null;
            } else {
               address = formState.getAddress();
            }

            if (address == null) {
               address = "";
            }

            OtherDetailsViewModel.FormState formStateForEmail = viewModel.mutableFormState
               .getValue();
            String email;

            if (formStateForEmail == null) {
               email = null;
            } else {
               email = formStateForEmail.getEmail();
            }

            if (email == null) {
               email = "";
            }

            OtherValidation.OtherValidationResult validationResult = viewModel.validator.validate(
               address, email, false);

            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtherSaveCoroutine(
               validationResult, viewModel, email, address, null));

            break;
         }
         case 4: {
            OnboardingFragment fragment = (OnboardingFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            OnboardingViewModel viewModel = fragment.getViewModel();
            // No form data is read; only the view model is passed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnNextClickedContinuation(
               viewModel, null));
            break;
         }
         // Any index outside 0 to 4 lands here; only the ScannerFragment constructor sets 5, so
         // the cast holds for listeners built through the constructors.
         default: {
            ScannerFragment fragment = (ScannerFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            ScannerViewModel viewModel = fragment.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReviewSettingsContinuation(
               viewModel, null));
            break;
         }
      }
   }
}
