package app.ui.actions;

import android.view.View;

import androidx.appcompat.widget.n_2;

import app.details.ContactSaveCoroutine;
import app.details.ContactValidator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import namedetails.NameDetailsContactContinuation;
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
    * Only the typed constructors set target and action together, so target's runtime type always
    * matches action. The casts in onClick rely on this.
    */
   public final Object target;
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
      // Case 5, the ScannerFragment, is handled by default. Any new action needs its own case, or
      // its target would be cast to ScannerFragment and throw ClassCastException.
      switch(action) {
         case 0: {
            DataUsageFragment fragment = (DataUsageFragment) target;
            KProperty[] propertyDelegates = DataUsageFragment.propertyDelegates;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            DataUsageViewModel viewModel = fragment.getViewModel();
            // The flag is read at click time, so the coroutine chosen follows the current
            // preference. A missing key counts as not viewed.
            boolean viewed = viewModel.repository.sharedPreferences.getBoolean("viewed_data_usage",
               false);

            if (viewed) {
               stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new ViewedCoroutine(viewModel,
                  null), 3, null);
            } else if (!viewed) {
               stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new NotViewedCoroutine(
                  viewModel, null), 3, null);
            }
            break;
         }
         case 1: {
            UpdateContactDetailsFragment fragment = (UpdateContactDetailsFragment) target;
            KProperty[] bindingProperties = UpdateContactDetailsFragment.bindingProperties;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            UpdateContactDetailsViewModel viewModel = fragment.getViewModel();
            // The form state is read once per field. A null state or a null field becomes "", so
            // the validator never receives null. With no state at all, validate gets "", "", "".
            UpdateContactDetailsViewModel.FormState formState = viewModel.mutableState.d();
            String phoneNumber;

            if (formState == null) {
               phoneNumber = null;
            } else {
               phoneNumber = formState.phoneNumber;
            }

            if (phoneNumber == null) {
               phoneNumber = "";
            }

            UpdateContactDetailsViewModel.FormState formState$phoneNumber = viewModel.mutableState
               .d();

            String address;

            if (formState$phoneNumber == null) {
               address = null;
            } else {
               address = formState$phoneNumber.address;
            }

            if (address == null) {
               address = "";
            }

            UpdateContactDetailsViewModel.FormState formState$address = viewModel.mutableState.d();
            String email;

            if (formState$address == null) {
               email = null;
            } else {
               email = formState$address.email;
            }

            if (email == null) {
               email = "";
            }

            // validate takes phone, address, email, but ContactSaveCoroutine takes phone, email,
            // address. Keep these two argument orders apart.
            ContactValidator.ValidationResult validationResult = viewModel.validator.validate(
               phoneNumber, address, email, false);

            stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new ContactSaveCoroutine(
               validationResult, viewModel, phoneNumber, email, address, null), 3, null);

            break;
         }
         case 2: {
            NameDetailsFragment fragment = (NameDetailsFragment) target;
            KProperty[] propertyReferences = NameDetailsFragment.propertyReferences;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            NameDetailsViewModel viewModel = fragment.getViewModel();
            NameDetailsViewModel.FormState formState = viewModel.mutableFormState.d();
            String firstName;

            if (formState == null) {
               firstName = null;
            } else {
               firstName = formState.firstName;
            }

            if (firstName == null) {
               firstName = "";
            }

            NameDetailsViewModel.FormState mutableFormState$firstName = viewModel.mutableFormState
               .d();

            String lastName;

            if (mutableFormState$firstName == null) {
               lastName = null;
            } else {
               lastName = mutableFormState$firstName.lastName;
            }

            if (lastName == null) {
               lastName = "";
            }

            // Only a result of 1 counts as valid. Both names must pass before the next step is
            // launched.
            int firstNameResult = viewModel.savedStateHandle.validateName(
               firstName);
            int lastNameResult = viewModel.savedStateHandle.validateName(
               lastName);

            if (firstNameResult == 1 && lastNameResult == 1) {
               stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new NameDetailsNextClickedContinuation(
                  viewModel, firstName, lastName, null), 3, null);
            } else {
               // On failure, the previous state comes from formState, not mutableFormState. The
               // previous error values are kept here for the comparison below.
               NameDetailsViewModel.FormState formState2 = viewModel.formState.d();

               if (formState2 == null) {
                  formState2 = new NameDetailsViewModel.FormState(null, null, null, null,
                     15);
               }

               // Both error fields are recomputed together, true for the first name and false for
               // the last, so a name that now passes has its old error replaced.
               viewModel.mutableFormState.i(
                  NameDetailsViewModel.FormState.copy(formState2, null, null,
                     viewModel.validate(firstNameResult, true), viewModel.validate(
                        lastNameResult, false), 3));

               boolean errorUnchanged;
               NameDetailsViewModel.NameField field;

               // When both names fail, the first name wins the field. errorUnchanged compares the
               // error held before the write above with the newly computed one.
               if (firstNameResult != 1) {
                  field = NameDetailsViewModel.NameField.FIRST_NAME;
                  FormattedString formState$lastNameError = formState2.firstNameError;
                  FormattedString firstNameError = viewModel
                     .validate(firstNameResult, true);
                  errorUnchanged = Intrinsics.areEqual(formState$lastNameError, firstNameError);
               } else {
                  field = NameDetailsViewModel.NameField.LAST_NAME;
                  FormattedString formState$firstNameError = formState2.lastNameError;
                  FormattedString lastNameError = viewModel
                     .validate(lastNameResult, false);
                  errorUnchanged = Intrinsics.areEqual(formState$firstNameError, lastNameError);
               }

               stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0,
                  new NameDetailsContactContinuation(viewModel, field,
                     errorUnchanged, null), 3, null);
            }
            break;
         }
         case 3: {
            OtherDetailsFragment fragment = (OtherDetailsFragment) target;
            KProperty[] propertyReferences = OtherDetailsFragment.propertyReferences;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            OtherDetailsViewModel viewModel = fragment.getViewModel();
            OtherDetailsViewModel.FormState formState = viewModel.mutableFormState.d();
            String address;

            if (formState == null) {
               address = null;
            } else {
               address = formState.address;
            }

            if (address == null) {
               address = "";
            }

            OtherDetailsViewModel.FormState mutableFormState$address = viewModel.mutableFormState
               .d();
            String email;

            if (mutableFormState$address == null) {
               email = null;
            } else {
               email = mutableFormState$address.email;
            }

            if (email == null) {
               email = "";
            }

            // validate takes address, email, but OtherSaveCoroutine takes email, address.
            OtherValidation.OtherValidationResult validationResult = viewModel.validator.validate(
               address, email, false);

            stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new OtherSaveCoroutine(
               validationResult, viewModel, email, address, null), 3, null);

            break;
         }
         case 4: {
            OnboardingFragment fragment = (OnboardingFragment) target;
            KProperty[] bindingDelegates = OnboardingFragment.bindingDelegates;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            OnboardingViewModel viewModel = (OnboardingViewModel) fragment.viewModel.getValue();
            stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new OnNextClickedContinuation(
               viewModel, null), 3, null);
            break;
         }
         default: {
            ScannerFragment fragment = (ScannerFragment) target;
            ScannerFragment.ScannerCompanion companion = ScannerFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            ScannerViewModel viewModel = fragment.getViewModel();
            stdlib.KotlinHelpers.launch(n_2.t(viewModel), null, 0, new ReviewSettingsContinuation(
               viewModel, null), 3, null);
            break;
         }
      }
   }
}
