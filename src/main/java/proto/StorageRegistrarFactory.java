/*
 * Builds a StorageRegistrar from the ResultStore held by the container. INSTANCE is one shared
 * factory with no fields of its own.
 */
package proto;

import app.components.InstanceFactory;
import app.support.PlatformBridge;

public final class StorageRegistrarFactory implements InstanceFactory {
    public static final InstanceFactory INSTANCE = new StorageRegistrarFactory();

    @Override
    public final Object create(PlatformBridge container) {
        return new StorageRegistrar(container.get(ResultStore.class));
    }
}
