package app.home;

import android.view.View;

import androidx.appcompat.widget.n_2;

import b7.h_2;

import m6.d_2;

import scot.nhs.ui.home.HomeFragment;

import t2.z0_2;

/**
 * One listener class serves four buttons, and the action given at construction picks which one.
 * Check-out calls the view model directly; the other three pass a new handler object built around
 * the view model to d_2.w.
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
                h_2[] properties = HomeFragment.propertyReferences;
                z0_2.e(homeFragment, "this$0");
                HomeViewModel viewModel = homeFragment.getViewModel();
                d_2.w(n_2.t(viewModel), null, 0, new OnCheckInClicked(viewModel, null), 3, null);
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                h_2[] properties = HomeFragment.propertyReferences;
                z0_2.e(homeFragment, "this$0");
                homeFragment.getViewModel().onCheckOutClicked();
                return;
            }
            case 2: {
                HomeFragment homeFragment = this.fragment;
                h_2[] properties = HomeFragment.propertyReferences;
                z0_2.e(homeFragment, "this$0");
                HomeViewModel viewModel = homeFragment.getViewModel();
                d_2.w(n_2.t(viewModel), null, 0, new OnCheckInToAnotherVenueClicked(viewModel, null), 3, null);
                return;
            }
            // Any action other than 0, 1 or 2 lands here, so an unknown value opens edit details.
            default: {
                HomeFragment homeFragment = this.fragment;
                h_2[] properties = HomeFragment.propertyReferences;
                z0_2.e(homeFragment, "this$0");
                HomeViewModel viewModel = homeFragment.getViewModel();
                d_2.w(n_2.t(viewModel), null, 0, new OnEditDetailsClicked(viewModel, null), 3, null);
                return;
            }
        }
    }
}
