/*
 * Runs posted work one task at a time on a background HandlerThread that lives only while work
 * keeps arriving. post creates the thread and Handler on demand, drops any pending stop and queues
 * the runnable as message 1. After each runnable the callback schedules stop message 0
 * idleTimeoutMillis later, which quits the thread and nulls thread and handler unless more work is
 * queued. callWithTimeout wraps post to block the caller until a Callable's result is ready.
 */
package fonts.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs posted runnables one at a time on a lazily started HandlerThread and quits that thread
 * after the idle timeout without work.
 */
public class BackgroundWorker {

    /**
     * Guards thread, handler and generation in both post and the message callback, so a stop and a
     * new post never interleave.
     */
    public final Object lock;
    public Handler handler;
    public HandlerThread thread;
    public Handler.Callback callback;
    /**
     * Incremented by post on each thread start: 1 after the first post, 2 after a restart that
     * follows an idle stop.
     */
    public int generation;
    public final String threadName;
    public final int priority;
    public final int idleTimeoutMillis;

    public BackgroundWorker(String threadName, int priority, int idleTimeoutMillis) {
        this.threadName = threadName;
        this.priority = priority;
        this.idleTimeoutMillis = idleTimeoutMillis;
        this.lock = new Object();
        this.callback = new Handler.Callback() {
            @Override // android.os.Handler.Callback
            public boolean handleMessage(Message message) {
                // Codes other than 0 and 1 are consumed and ignored.
                int what = message.what;
                if (what == 0) {
                    synchronized (BackgroundWorker.this.lock) {
                        // Stop the idle thread unless new work was queued meanwhile.
                        if (!BackgroundWorker.this.handler.hasMessages(1)) {
                            BackgroundWorker.this.thread.quit();
                            BackgroundWorker.this.thread = null;
                            BackgroundWorker.this.handler = null;
                        }
                    }
                    return true;
                } else if (what != 1) {
                    return true;
                } else {
                    ((Runnable) message.obj).run();
                    synchronized (BackgroundWorker.this.lock) {
                        // Restarts the idle countdown after each task: the pending stop is dropped
                        // and a new one is scheduled idleTimeoutMillis out.
                        BackgroundWorker.this.handler.removeMessages(0);
                        Handler h = BackgroundWorker.this.handler;
                        h.sendMessageDelayed(h.obtainMessage(0), BackgroundWorker.this.idleTimeoutMillis);
                    }
                    return true;
                }
            }
        };
        this.generation = 0;
    }

    /**
     * Returns the callable's value, or null if it threw; throws InterruptedException with message
     * timeout if the task has not finished within timeoutMillis.
     */
    public <T> T callWithTimeout(Callable<T> callable, int timeoutMillis) throws InterruptedException {
        ReentrantLock reentrantLock = new ReentrantLock();
        Condition newCondition = reentrantLock.newCondition();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicBoolean running = new AtomicBoolean(true);
        post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    result.set(callable.call());
                } catch (Exception unused) {
                }
                reentrantLock.lock();
                try {
                    running.set(false);
                    newCondition.signal();
                } finally {
                    reentrantLock.unlock();
                }
            }
        });
        // The task may already be done by now, so running is checked before the first await and
        // its signal is not needed.
        reentrantLock.lock();
        try {
            if (!running.get()) {
                return result.get();
            }
            long nanos = TimeUnit.MILLISECONDS.toNanos((long) timeoutMillis);
            do {
                try {
                    // awaitNanos returns the time left, so an early wakeup keeps the original
                    // deadline: with 500 ms and a wakeup at 200 ms, the next wait is about 300 ms.
                    nanos = newCondition.awaitNanos(nanos);
                } catch (InterruptedException unused) {
                }
                if (!running.get()) {
                    return result.get();
                }
            } while (nanos > 0);
            throw new InterruptedException("timeout");
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void post(Runnable runnable) {
        synchronized (this.lock) {
            if (this.thread == null) {
                this.thread = new HandlerThread(this.threadName, this.priority);
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper(), this.callback);
                this.generation++;
            }
            // Cancels a scheduled idle stop so the thread is not quit while this runnable waits in
            // the queue.
            this.handler.removeMessages(0);
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(1, runnable));
        }
    }

    public interface ReplyCallback<T> {
        void onResult(T result);
    }
}
