/*
 * Gives every member of PlatformBridge's roles a default that throws UnsupportedOperationException
 * naming the concrete class, so a bridge used outside its role fails at once instead of doing
 * nothing. A subclass passes its variant to PlatformBridge unchanged and overrides only the
 * members of its own role. DefaultPlatformBridge does this with executeOnDiskIO, isMainThread and
 * postToMainThread.
 */
package app.support;

import android.graphics.Path;
import android.graphics.Typeface;

import androidx.work.Configuration;

import java.nio.ByteBuffer;
import java.util.Set;

import javax.inject.Provider;

/**
 * PlatformBridge holds the members of several roles at once: task executor, component container,
 * UTF-8 processor, path motion, work configuration provider and font callback. A concrete bridge
 * serves one role and overrides its members; the members of the other roles are refused here.
 */
public abstract class PlatformBridgeBase extends PlatformBridge {
    protected PlatformBridgeBase(int variant) {
        super(variant);
    }

    /**
     * The exception is built here, not thrown, so each member writes throw notServed() and
     * non-void members still compile. getClass gives the runtime class, producing for example
     * "app.support.DefaultPlatformBridge does not serve this role".
     */
    private UnsupportedOperationException notServed() {
        return new UnsupportedOperationException(getClass().getName() + " does not serve this role");
    }

    @Override
    public Path createPath(float x1, float y1, float x2, float y2) {
        // No Path is built, and the four coordinates are ignored.
        throw notServed();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        throw notServed();
    }

    @Override
    public Configuration getConfig() {
        throw notServed();
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> type) {
        throw notServed();
    }

    @Override
    public <T> Provider<Set<T>> getSetProvider(Class<T> type) {
        throw notServed();
    }

    @Override
    public boolean isMainThread() {
        throw notServed();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        throw notServed();
    }

    @Override
    public void setStyle(int style) {
        throw notServed();
    }

    @Override
    public void setTypeface(Typeface typeface, boolean enabled) {
        throw notServed();
    }

    /**
     * The UTF-8 members, from encode through encodeToBuffer, all refuse in the same way whatever
     * their arguments.
     */
    @Override
    public int encode(int state, byte[] bytes, int offset, int limit) {
        throw notServed();
    }

    @Override
    public void parse(byte[] bytes, int offset, int length) {
        throw notServed();
    }

    @Override
    public int encodeInto(CharSequence sequence, byte[] bytes, int offset, int length) {
        throw notServed();
    }

    @Override
    public int encodeWithMode(int mode, byte[] bytes, int offset, int limit) {
        throw notServed();
    }

    @Override
    public String decode(byte[] bytes, int offset, int length) {
        throw notServed();
    }

    @Override
    public int encodeCharsInto(CharSequence sequence, byte[] bytes, int offset, int length) {
        throw notServed();
    }

    @Override
    public void encodeToBuffer(CharSequence sequence, ByteBuffer buffer) {
        throw notServed();
    }
}
