/*
 * Supplies the host activity's ViewModelStore when invoked, so view models built through it are
 * scoped to the activity rather than to the fragment.
 */
package scot.nhs.ui.notifications;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda
        implements Function0 {
    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws when the fragment is detached, so this must be invoked while the
        // fragment is attached.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public final Fragment fragment;
}
