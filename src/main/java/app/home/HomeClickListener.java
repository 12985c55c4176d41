package app.home;

import android.view.View;

import scot.nhs.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves four buttons, and the action given at construction picks which one.
 * Each calls the view model's method for its button, as HomeFragment's own click lambdas do; the
 * view model runs the matching action (OnCheckInClicked, ...) in its scope.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeViewModel viewModel = homeFragment.getViewModel();
                viewModel.onCheckInClicked();
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().onCheckOutButtonClicked();
                return;
            }
            case 2: {
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeViewModel viewModel = homeFragment.getViewModel();
                viewModel.onCheckInToAnotherVenueClicked();
                return;
            }
            // Any action other than 0, 1 or 2 lands here, so an unknown value opens edit details.
            default: {
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeViewModel viewModel = homeFragment.getViewModel();
                viewModel.onEditDetailsClicked();
                return;
            }
        }
    }
}
