/*
 * Builds DataUsageViewModel for the lifecycle ViewModelProvider, taking a fresh PreferencesHolder
 * from the injected Provider on each create call. The requested class is not checked, so callers
 * must ask only for DataUsageViewModel.
 */
package app.ui.actions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import app.checkin.prefs.PreferencesHolder;

/**
 * Simple view model factory to inject the data usage repository into [DataUsageViewModel]
 */
public final class DataUsageViewModelFactory implements ViewModelProvider.Factory {
   public final Provider<PreferencesHolder> repositoryProvider;

   public DataUsageViewModelFactory(Provider<PreferencesHolder> dataUsageRepository) {
      Intrinsics.checkNotNullParameter(dataUsageRepository, "dataUsageRepository");
      this.repositoryProvider = dataUsageRepository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> aClass) {
      PreferencesHolder repository = this.repositoryProvider.get();
      // Fails at once if the provider yields null.
      Intrinsics.checkNotNullExpressionValue(repository, "dataUsageRepository.get()");
      return (T) new DataUsageViewModel(repository);
   }
}
