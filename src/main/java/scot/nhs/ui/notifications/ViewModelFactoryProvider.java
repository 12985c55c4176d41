/*
 * Supplies the ViewModel factory for an activity-scoped view model lazy by returning the host
 * activity's default ViewModelProvider.Factory when invoked.
 */
package scot.nhs.ui.notifications;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda
        implements Function0 {
    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment is not attached, so invoke must run only while
        // the fragment has a host.
        FragmentActivity activity = this.fragment.requireActivity();

        // A factory requested before the activity has its Application fails with an explicit
        // message instead of a later, less clear error.
        if (activity.getApplication() == null) {
            throw new IllegalStateException(
                    "Your activity is not yet attached to the Application instance. "
                            + "You can't request ViewModel before onCreate call.");
        } else {

            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * The fragment whose host activity supplies the factory; it is read only when invoke runs, not
     * at construction.
     */
    public final Fragment fragment;
}
