/*
 * Records one offline request and makes sure a sync job is queued for it. enqueueRequest reads the
 * whole stored queue, appends one QueuedRequest and writes the full list back as a single JSON
 * string. It then republishes the stored queue and asks WorkManager for one named sync job that
 * needs a network connection. The work request carries no input data, so the queue in preferences
 * is the only place the new request is kept.
 */
package app.checkin;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import app.checkin.prefs.RequestQueue;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import scheduling.WorkScheduler;
import scot.nhs.data.local.repositories.QueuedRequest;
import scot.nhs.data.local.repositories.RequestType;
import scot.nhs.domain.offline.SyncWorker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestQueueEnqueuer {
    public final RequestQueue requestQueueRepository;

    public final WorkScheduler workScheduler;

    public RequestQueueEnqueuer(RequestQueue requestQueueRepository, WorkScheduler workScheduler) {
        Intrinsics.checkNotNullParameter(requestQueueRepository, "requestQueueRepository");
        Intrinsics.checkNotNullParameter(workScheduler, "workScheduler");
        this.requestQueueRepository = requestQueueRepository;
        this.workScheduler = workScheduler;
    }

    public final void enqueueRequest(String venueId, String clockTime, String clockInId,
                                     RequestType requestType) {
        Intrinsics.checkNotNullParameter(venueId, "venueId");
        Intrinsics.checkNotNullParameter(clockTime, "clockTime");
        Intrinsics.checkNotNullParameter(clockInId, "clockInId");
        RequestQueue requestQueue = this.requestQueueRepository;
        // The constructor takes its arguments in a different order from this method's parameters:
        // type, venueId, clockInId, clockTime. requestType is the only argument not null-checked
        // above.
        QueuedRequest request = new QueuedRequest(requestType, venueId, clockInId, clockTime);
        Objects.requireNonNull(requestQueue);
        List<QueuedRequest> requests = requestQueue.loadQueue();
        // Copying into a new list lets the request be appended whatever list type loadQueue
        // returns. Nothing removes duplicates, so a request enqueued twice appears twice; for
        // example, a stored queue of 2 entries is written back with 3.
        ArrayList<QueuedRequest> updatedRequests = new ArrayList<>(requests);
        updatedRequests.add(request);
        // The whole queue is stored as one serialized list.
        requestQueue.encryptedPreferences.putString("KEY_REQUEST_QUEUE",
                Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(QueuedRequest.Companion.serializer()), updatedRequests));
        // The published value is read back from storage rather than taken from updatedRequests, so
        // it reflects what was actually saved.
        requestQueue.requests.setValue(requestQueue.loadQueue());
        WorkScheduler scheduler = this.workScheduler;
        Objects.requireNonNull(scheduler);
        // Unique sync work that only runs with a network connection.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncWorker.class);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        OneTimeWorkRequest syncRequest = builder.build();
        WorkManager workManager = scheduler.workManager;
        // With KEEP, if unfinished work named "sync" already exists, this request is dropped. At
        // most one unfinished sync job therefore exists at a time, however many requests are
        // enqueued.
        ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
        Objects.requireNonNull(workManager);
        workManager.enqueueUniqueWork("sync", policy, Collections.singletonList(syncRequest));
    }
}
