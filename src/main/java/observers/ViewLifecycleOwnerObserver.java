package observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import scot.nhs.common.AutoClearedValue;
import scot.nhs.common.AutoClearedValue$1$onCreate$1$1;

/**
 * Follows a fragment's view lifecycle owner: each new view's lifecycle gets the observer that
 * clears the AutoClearedValue when that view is destroyed.
 */
public final class ViewLifecycleOwnerObserver implements Observer<LifecycleOwner> {
    public final AutoClearedValue<Object> value;

    @SuppressWarnings("unchecked")
    public ViewLifecycleOwnerObserver(AutoClearedValue<?> value) {
        this.value = (AutoClearedValue<Object>) value;
    }

    @Override
    public void onChanged(LifecycleOwner viewLifecycleOwner) {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.getLifecycle().addObserver(new AutoClearedValue$1$onCreate$1$1(this.value));
        }
    }
}
