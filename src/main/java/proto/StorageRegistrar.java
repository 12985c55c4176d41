/*
 * Event handler component that saves each result event after running ResultDetails.prepare on a
 * builder of its details. The static COMPONENT spec declares it as a CommonLogger.EventHandler
 * with a ResultStore dependency and StorageRegistrarFactory as its factory.
 */
package proto;

import components.ComponentSpec;
import components.DependencySpec;

public final class StorageRegistrar implements CommonLogger.EventHandler {
    public static final ComponentSpec<?> COMPONENT;
    public final ResultStore store;

    static {
        ComponentSpec.SpecBuilder builder = ComponentSpec.builder(CommonLogger.EventHandler.class);
        builder.add(new DependencySpec(ResultStore.class, 1, 0));
        builder.factory(StorageRegistrarFactory.INSTANCE);
        COMPONENT = builder.build();
    }

    public StorageRegistrar(ResultStore store) {
        this.store = store;
    }

    @Override
    public final void handle(ResultEvent resultToHandle) {
        ResultStore target = store;
        ResultEvent.Builder eventBuilder = ResultEvent.newBuilder(resultToHandle);
        ResultDetails.Builder detailsBuilder = ResultDetails.newBuilder(resultToHandle.getDetails());
        // A builder that was already built is copied before it is changed.
        if (detailsBuilder.isBuilt) {
            detailsBuilder.copyOnWrite();
            detailsBuilder.isBuilt = false;
        }
        // Runs before setDetails, so the details are prepared by the time they are attached to the
        // event.
        ResultDetails.prepare(detailsBuilder.instance);
        eventBuilder.setDetails(detailsBuilder);
        target.save(eventBuilder.build());
    }
}
