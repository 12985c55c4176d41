/*
 * Receives view lifecycle owners one by one. Each non-null owner gets a new
 * ClearValueOnDestroyObserver for the same value, and null owners are ignored.
 */
package observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import scot.nhs.common.AutoClearedValue;
import scot.nhs.common.ClearValueOnDestroyObserver;

/**
 * Follows a fragment's view lifecycle owner: each new view's lifecycle gets the observer that
 * clears the AutoClearedValue when that view is destroyed.
 */
public final class ViewLifecycleOwnerObserver implements Observer<LifecycleOwner> {
    public final AutoClearedValue<Object> value;

    @SuppressWarnings("unchecked")
    public ViewLifecycleOwnerObserver(AutoClearedValue<?> value) {
        // The unchecked cast lets one observer type serve a value of any type.
        this.value = (AutoClearedValue<Object>) value;
    }

    @Override
    public void onChanged(LifecycleOwner viewLifecycleOwner) {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.getLifecycle().addObserver(new ClearValueOnDestroyObserver(this.value));
        }
    }
}
