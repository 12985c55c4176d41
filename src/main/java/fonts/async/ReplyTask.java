/*
 * Runs a Callable and hands its result to a callback on the thread of the given Handler, passing
 * null if the callable threw.
 */
package fonts.async;

import android.os.Handler;

import java.util.concurrent.Callable;

public class ReplyTask implements Runnable {

    public final Callable callable;
    public final BackgroundWorker.ReplyCallback callback;
    public final Handler handler;

    public ReplyTask(BackgroundWorker backgroundWorker, Callable callable, Handler handler, BackgroundWorker.ReplyCallback replyCallback) {
        this.callable = callable;
        this.handler = handler;
        this.callback = replyCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Object result = null;
        try {
            result = this.callable.call();
        } catch (Exception unused) {
        }
        // Copied into a final local so the inner Runnable can capture it; the callback runs later
        // on the handler's looper, not on this thread.
        final Object value = result;
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ReplyTask.this.callback.onResult(value);
            }
        });
    }
}
