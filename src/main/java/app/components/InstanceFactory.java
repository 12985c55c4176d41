package app.components;

import app.support.PlatformBridge;

/** Builds a component from the components it takes out of the container. */
public interface InstanceFactory {
    Object create(PlatformBridge container);
}
