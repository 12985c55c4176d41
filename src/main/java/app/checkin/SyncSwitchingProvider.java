/*
 * Builds one of two unrelated objects from the same two suppliers, chosen by the switchId fixed at
 * construction. Id 0 gives a RequestQueueEnqueuer from a request queue and a work scheduler, and
 * any other value gives an OtherValidation from a domain validator and an email validator.
 */
package app.checkin;

import app.checkin.prefs.RequestQueue;
import javax.inject.Provider;
import scheduling.WorkScheduler;
import input.validation.DomainValidator;
import input.validation.EmailValidator;
import otherdetails.OtherValidation;

public final class SyncSwitchingProvider implements Provider {
    public final int switchId;

    public final Provider<RequestQueue> syncProviderA;

    public final Provider<WorkScheduler> syncProviderB;

    public SyncSwitchingProvider(Provider providerA, Provider providerB, int switchId) {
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
        switch (this.switchId) {
            case 0:
                return new RequestQueueEnqueuer(this.syncProviderA.get(), this.syncProviderB.get());

            default:
            // The default label shares this body with case 1, so every id other than 0 ends here,
            // and a supplier of the wrong type fails with ClassCastException.
            case 1: {
                return new OtherValidation((DomainValidator) (Object) this.syncProviderA.get(),
                        (EmailValidator) (Object) this.syncProviderB.get());
            }
        }
    }
}
