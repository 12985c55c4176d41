/*
 * Gives the app one lazily created shared executor. Its disk IO, main-thread check and main-thread
 * posting all forward to a replaceable delegate, which starts as a DefaultPlatformBridge.
 */
package app.support;

import java.util.concurrent.Executor;

public class ArchTaskExecutor
    extends PlatformBridgeBase {
    public static volatile ArchTaskExecutor sInstance = null;
    /**
     * This field is public and non-final, so callers can swap the delegate; the forwarding methods
     * read it anew on each call.
     */
    public PlatformBridge mDelegate;
    
    // Hands each task to the shared instance's delegate for disk IO.
    public static final Executor IO_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            ArchTaskExecutor.getInstance().mDelegate.executeOnDiskIO(command);
        }
    };
    public ArchTaskExecutor() {
        super(0);
        this.mDelegate = new DefaultPlatformBridge();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the lock makes concurrent first callers share one instance.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }

        return sInstance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }
}
