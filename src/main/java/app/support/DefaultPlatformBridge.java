/*
 * Fills the executor role by forwarding the three executor members to one DefaultTaskExecutor that
 * is created with the bridge; every other role's member still throws from PlatformBridgeBase.
 */
package app.support;

import androidx.arch.core.executor.DefaultTaskExecutor;

/**
 * The task executor role of PlatformBridge, served by androidx's DefaultTaskExecutor: a pool of
 * disk IO threads and a handler on the main looper.
 */
public class DefaultPlatformBridge extends PlatformBridgeBase {
    private final DefaultTaskExecutor executor = new DefaultTaskExecutor();

    public DefaultPlatformBridge() {
        super(1);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.executor.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        // True only on the main looper's thread.
        return this.executor.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.executor.postToMainThread(runnable);
    }
}
