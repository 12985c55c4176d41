package scot.nhs.common;

import lifecycle.DefaultLifecycleObserver;
import lifecycle.LifecycleOwner;
import lifecycle.ObserverDefaults;

import checks.Intrinsics;

/**
 * A lifecycle observer that drops the held value when its owner is destroyed. All other callbacks
 * use the defaults.
 */
public final class AutoClearedValue$1$onCreate$1$1 implements DefaultLifecycleObserver {
    public final AutoClearedValue<Object> value;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // This writes the field directly, because setValue rejects null. getValue then throws
        // until a new value is set.
        this.value.value = null;
    }

    public AutoClearedValue$1$onCreate$1$1(AutoClearedValue<Object> autoClearedValue) {
        this.value = autoClearedValue;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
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
    public void onCreate(LifecycleOwner owner) {
        ObserverDefaults.onCreate(this, owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        ObserverDefaults.onPause(this, owner);
    }
}
