/*
 * Assembles a CompositeInfoFactory from two InfoFactory sources and keeps it in factory: the
 * generated factory first, then a descriptor-based factory if it can be loaded by reflection,
 * otherwise the shared FallbackInfoFactory.
 */
package app.proto;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class FactoryChain implements SchemaSource {
   public final InfoFactory factory;
   public static final InfoFactory fallbackFactory = new FallbackInfoFactory();

   public FactoryChain() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      InfoFactory[] factories = new InfoFactory[2];
      factories[0] = GeneratedInfoFactory.INSTANCE;

      // the descriptor-based factory is used only when it can be loaded
      InfoFactory descriptorFactory;
      try {
         // A failure to find the class or its getInstance method, or to invoke that method, falls
         // through to the fallback.
         descriptorFactory = (InfoFactory)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke((Object)null);
      } catch (Exception e) {
         descriptorFactory = fallbackFactory;
      }

      factories[1] = descriptorFactory;
      CompositeInfoFactory composite = new CompositeInfoFactory(factories);
      Charset charset = TextEncoding.CHARSET;
      this.factory = composite;
   }
}
