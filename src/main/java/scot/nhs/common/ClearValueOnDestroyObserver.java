/*
 * Tied to one AutoClearedValue, it empties that holder when the observed lifecycle owner reaches
 * onDestroy. The other five overrides only call the interface defaults and add no behaviour. The
 * observer gets callbacks only once it is added to a lifecycle, and onDestroy needs a non-null
 * owner or Intrinsics throws.
 */
package scot.nhs.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * A lifecycle observer that drops the held value when its owner is destroyed. All other callbacks
 * use the defaults.
 */
public final class ClearValueOnDestroyObserver implements DefaultLifecycleObserver {
    public final AutoClearedValue<Object> value;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // This writes the field directly, because setValue rejects null. getValue then throws
        // until a new value is set.
        this.value.value = null;
    }

    /**
     * The holder is stored, not copied, so the value field that onDestroy clears is the caller's
     * own.
     */
    public ClearValueOnDestroyObserver(AutoClearedValue<Object> autoClearedValue) {
        this.value = autoClearedValue;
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
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }
}
