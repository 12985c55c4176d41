package scot.nhs.common;

import androidx.fragment.app.Fragment;

import reflect.Property;

import observers.ViewLifecycleOwnerObserver;

import lifecycle.DefaultLifecycleObserver;
import lifecycle.LifecycleOwner;
import lifecycle.ObserverDefaults;

import checks.Intrinsics;

/**
 * Holds a value for a fragment. It is null until setValue is called, and reading it while null
 * throws.
 */
public final class AutoClearedValue<T> {
    public T value;
    public final Fragment fragment;

    public AutoClearedValue(Fragment fragment) {
        this.fragment = fragment;
        // Registered once, in the constructor. The view-owner observer is attached only when
        // onCreate is delivered.
        fragment.R_2.a(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                AutoClearedValue<T> autoClearedValue = AutoClearedValue.this;
                Fragment owningFragment = autoClearedValue.fragment;
                // Follow the fragment's view lifecycle owner as it changes.
                owningFragment.T.e(owningFragment, new ViewLifecycleOwnerObserver(autoClearedValue));
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                // Only onCreate does work here. The other callbacks defer to the defaults.
                ObserverDefaults.onStart(this, owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                ObserverDefaults.onStop(this, owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                ObserverDefaults.onResume(this, owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                ObserverDefaults.onDestroy(this, owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                ObserverDefaults.onPause(this, owner);
            }
        });
    }

    public T getValue(Fragment fragment, Property<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        T t = this.value;
        if (t != null) {
            return t;
        }
        // Reading before the first setValue, or after the value has been cleared, throws instead
        // of returning null.
        throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
    }

    public void setValue(Fragment fragment, Property<?> property, T t) {
        Intrinsics.checkNotNullParameter(property, "property");
        // setValue rejects null, so the value is null only when it was never set or has been
        // cleared.
        Intrinsics.checkNotNullParameter(t, "value");
        this.value = t;
    }
}
