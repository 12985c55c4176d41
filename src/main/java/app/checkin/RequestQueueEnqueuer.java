package app.checkin;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import app.checkin.prefs.RequestQueue;
import d1.l_2;
import d1.m_2;
import app.eventloop.p0_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import scheduling.WorkScheduler;
import scot.nhs.data.local.repositories.QueuedRequest;
import scot.nhs.data.local.repositories.RequestType;
import scot.nhs.domain.offline.SyncWorker;
import t2.z0_2;

public final class RequestQueueEnqueuer {
    public final RequestQueue requestQueueRepository;

    public final WorkScheduler workScheduler;

    public RequestQueueEnqueuer(RequestQueue requestQueueRepository, WorkScheduler workScheduler) {
        z0_2.e(requestQueueRepository, "requestQueueRepository");
        z0_2.e(workScheduler, "workScheduler");
        this.requestQueueRepository = requestQueueRepository;
        this.workScheduler = workScheduler;
    }

    public final void enqueueRequest(String venueId, String clockTime, String clockInId,
                                     RequestType requestType) {
        z0_2.e(venueId, "venueId");
        z0_2.e(clockTime, "clockTime");
        z0_2.e(clockInId, "clockInId");
        RequestQueue requestQueue = this.requestQueueRepository;
        // QueuedRequest takes clockInId before clockTime, the reverse of this method's parameter
        // order.
        QueuedRequest request = new QueuedRequest(requestType, venueId, clockInId, clockTime);
        Objects.requireNonNull(requestQueue);
        // The new request is appended after all stored ones. Duplicates are not filtered, so
        // enqueuing the same request twice stores it twice.
        List<QueuedRequest> requests = requestQueue.loadRequests();
        ArrayList<QueuedRequest> updatedRequests = new ArrayList<>(requests);
        updatedRequests.add(request);
        // The whole queue is stored as one serialized list.
        requestQueue.encryptedPreferences.putString("KEY_REQUEST_QUEUE",
                p7.a_2.b.b(p0_2.c(QueuedRequest.Companion.serializer()), updatedRequests));
        // Reloads from storage rather than publishing updatedRequests, so observers see what was
        // actually persisted.
        requestQueue.requests.setValue(requestQueue.loadRequests());
        WorkScheduler scheduler = this.workScheduler;
        Objects.requireNonNull(scheduler);
        // Unique sync work that only runs with a network connection.
        m_2.a_2 builder = new d1.i_2.a_2(SyncWorker.class);
        d1.b_2.a_2 constraintsBuilder = new d1.b_2.a_2();
        constraintsBuilder.a = NetworkType.CONNECTED;
        d1.b_2 constraints = new d1.b_2(constraintsBuilder);
        builder.b.j = constraints;
        d1.i_2 syncRequest = (d1.i_2) builder.a();
        l_2 workManager = scheduler.workManager;
        // KEEP leaves a pending or running "sync" work in place instead of adding another.
        // Repeated enqueues therefore never stack sync jobs; the request simply waits in the
        // stored queue.
        ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
        Objects.requireNonNull(workManager);
        workManager.a("sync", policy, Collections.singletonList(syncRequest)).a();
    }
}
