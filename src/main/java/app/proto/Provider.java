/*
 * Creates a DependentComponent wired with the Dependency taken from the given container, through
 * one shared factory instance.
 */
package app.proto;

import app.components.InstanceFactory;
import app.support.PlatformBridge;

public final class Provider implements InstanceFactory {
   public static final InstanceFactory instance = new Provider();

   @Override
   public final Object create(PlatformBridge container) {
      return new DependentComponent(container.get(Dependency.class));
   }
}
