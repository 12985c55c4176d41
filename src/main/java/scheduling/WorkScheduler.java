/*
 * Wraps a WorkManager, checked non-null by the constructor, and exposes it as a public final field
 * for callers to enqueue through.
 */
package scheduling;

import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the WorkManager through which the offline queue's "sync" work is enqueued.
 */
public final class WorkScheduler {
    public final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        Intrinsics.checkNotNullParameter(workManager, "workManager");
        this.workManager = workManager;
    }
}
