/*
 * Covers the generated-message plumbing. dynamicMethod dispatches on an integer to hand out new
 * instances, builders, schema info, the default instance, a cached parser and an initialization
 * flag. The message-info factories resolve schema for lite messages only. StorageRegistrar's
 * component, run inside ComponentRuntime with a ResultStore, turns a handled event into a stored
 * copy whose details are prepared, and leaves the caller's event untouched.
 */
package proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import stubs.ComponentRuntime;

public class ProtoMessagesTest {
    @Test
    public void messageServesInstancesBuildersSchemaAndParser() {
        DetectionResult defaults = DetectionResult.getDefaultInstance();
        // Method 1 builds a fresh instance, never the default one.
        assertNotSame(defaults, defaults.dynamicMethod(1, null, null));
        DetectionResult.DetectionResultBuilder builder = (DetectionResult.DetectionResultBuilder) defaults.dynamicMethod(2, null, null);
        assertNotSame(defaults, builder.build());
        assertSame(defaults, ((RawSchemaInfo) defaults.dynamicMethod(3, null, null)).defaultInstance);
        // Method 4 returns the default instance itself.
        assertSame(defaults, defaults.dynamicMethod(4, null, null));
        Object parser = defaults.dynamicMethod(5, null, null);
        // Method 5 caches its parser, so both calls get the same object.
        assertSame(parser, defaults.dynamicMethod(5, null, null));
        assertSame(defaults, ((DefaultInstanceParser<?>) parser).defaultInstance);
        // Method 6 answers with byte 1.
        assertEquals((byte) 1, defaults.dynamicMethod(6, null, null));
    }

    @Test
    public void infoFactoriesFindSchemaOfLiteMessagesOnly() throws Exception {
        CompositeMessageInfoFactory factory = new CompositeMessageInfoFactory(LiteMessageInfoFactory.INSTANCE);
        RawSchemaInfo info = (RawSchemaInfo) factory.messageInfoFor(FeatureSet.FeatureSetItem.class);
        assertSame(FeatureSet.FeatureSetItem.getDefaultInstance(), info.defaultInstance);
        assertFalse(factory.isSupported(String.class));
        assertEquals("No factory is available for message type: java.lang.String",
                assertThrows(UnsupportedOperationException.class, () -> factory.messageInfoFor(String.class)).getMessage());
        assertEquals("UNKNOWN", CommonComponentNameSupplier.INSTANCE.call());
    }

    @Test
    public void storageRegistrarSavesEventWithPreparedDetails() {
        List<ResultEvent> saved = new ArrayList<>();
        ComponentRuntime runtime = new ComponentRuntime(StorageRegistrar.COMPONENT).addInstance(ResultStore.class, saved::add);
        ResultEvent event = ResultEvent.newBuilder().build();

        runtime.get(CommonLogger.EventHandler.class).handle(event);

        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getDetails().isPrepared());
        // The handler stored a prepared copy, while the event passed in keeps unprepared details.
        assertFalse(event.getDetails().isPrepared());
    }
}
