package app.checkin;

import app.checkin.prefs.RequestQueue;
import k6.a_2;
import scheduling.WorkScheduler;
import validation.OtherValidation;

public final class SyncSwitchingProvider implements a_2 {
    public final int switchId;

    public final a_2<RequestQueue> syncProviderA;

    public final a_2<WorkScheduler> syncProviderB;

    public SyncSwitchingProvider(a_2 providerA, a_2 providerB, int switchId) {
        this.switchId = switchId;
        if (switchId != 1) {
            this.syncProviderA = providerA;
            this.syncProviderB = providerB;
            return;
        }
        this.syncProviderA = providerA;
        this.syncProviderB = providerB;
    }

    // The switch id picks which type the shared providers build.
    @Override
    public Object get() {
        // Only 0 builds a RequestQueueEnqueuer. Every other id casts both suppliers to the types
        // OtherValidation takes, so a mismatched supplier throws ClassCastException here.
        switch (this.switchId) {
            case 0:
                return new RequestQueueEnqueuer(this.syncProviderA.get(), this.syncProviderB.get());

            default:
            case 1: {
                return new OtherValidation((a9.c_2) (Object) this.syncProviderA.get(),
                        (a9.a_2) (Object) this.syncProviderB.get());
            }
        }
    }
}
