/*
 * Stands in for the component container that a library's caller hands to the registrars
 * (StorageRegistrar's components): the app itself builds none, so only the tests use it.
 */
package stubs;

import app.support.PlatformBridgeBase;

import components.ComponentSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The component container role of PlatformBridge: it holds given instances and builds each
 * registered component once, on first use, with itself as the container of its factory.
 */
public final class ComponentRuntime extends PlatformBridgeBase {
    private final Map<Class<?>, ComponentSpec<?>> components = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(ComponentSpec<?>... specs) {
        super(2);
        for (ComponentSpec<?> spec : specs) {
            this.components.put(spec.type, spec);
        }
    }

    public synchronized <T> ComponentRuntime addInstance(Class<T> type, T instance) {
        this.instances.put(type, instance);
        return this;
    }

    @Override
    public synchronized <T> Provider<T> getProvider(Class<T> type) {
        if (!this.instances.containsKey(type) && !this.components.containsKey(type)) {
            return null;
        }
        return () -> type.cast(instanceOf(type));
    }

    @Override
    public <T> Provider<Set<T>> getSetProvider(Class<T> type) {
        Provider<T> provider = getProvider(type);
        return () -> provider == null ? Collections.<T>emptySet() : Collections.singleton(provider.get());
    }

    private synchronized Object instanceOf(Class<?> type) {
        if (!this.instances.containsKey(type)) {
            this.instances.put(type, this.components.get(type).factory.create(this));
        }
        return this.instances.get(type);
    }
}
