/*
 * Property delegate that holds one value on behalf of a fragment, read and written through
 * getValue and setValue. When the fragment's lifecycle reaches onCreate, it starts observing the
 * fragment's view lifecycle owner LiveData, handing itself to a ViewLifecycleOwnerObserver. Reads
 * fail unless a non-null value is present.
 */
package scot.nhs.common;

import androidx.fragment.app.Fragment;

import kotlin.reflect.KProperty;

import observers.ViewLifecycleOwnerObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class AutoClearedValue<T> {
    public T value;
    public final Fragment fragment;

    public AutoClearedValue(Fragment fragment) {
        this.fragment = fragment;
        // Registering in the constructor lets this observer receive the fragment's onCreate. The
        // other callbacks only forward to the interface defaults.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                AutoClearedValue<T> autoClearedValue = AutoClearedValue.this;
                // Passing the fragment itself as owner ties this observation to the fragment's
                // lifecycle rather than to any single view.
                Fragment owningFragment = autoClearedValue.fragment;
                // Follow the fragment's view lifecycle owner as it changes.
                owningFragment.getViewLifecycleOwnerLiveData().observe(owningFragment, new ViewLifecycleOwnerObserver(autoClearedValue));
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }
        });
    }

    public T getValue(Fragment fragment, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        T current = this.value;
        if (current != null) {
            return current;
        }
        // A null field means no value is available, so reading throws IllegalStateException
        // instead of returning null.
        throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
    }

    public void setValue(Fragment fragment, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Setting null is rejected here. getValue still checks for null because the public value
        // field starts out null before any set.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
