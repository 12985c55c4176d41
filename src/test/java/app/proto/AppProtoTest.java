/*
 * Covers small runtime helpers around the app's protocol-buffer messages. Checks validates
 * indices, sizes and state, and escapes bytes for printing. The EventConfig and MlKitEventProto
 * builders carry a config into a built event, and FactoryChain resolves schema info per message
 * class. DeferredLogTask takes a logger, an event builder and a source, fills the event's config
 * from the logger's app name, optional library and host versions and the system locales, and hands
 * exactly one event to the logger's sink. The same task also works with VisionEventLogger and its
 * own event types.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.res.Resources;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppProtoTest {
    @Test
    public void checksThrowOnFailedPreconditions() {
        // checkIndex returns the index itself when 0 <= index < size.
        assertEquals(1, Checks.checkIndex(1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> Checks.checkIndex(5, 3));
        // A negative size is reported before the index is examined, with its own message.
        assertEquals("negative size: -2", assertThrows(IllegalArgumentException.class, () -> Checks.checkIndex(1, -2)).getMessage());
        assertEquals("size cannot be negative but was: -1",
                assertThrows(IllegalArgumentException.class, () -> Checks.checkNonNegative(-1, "size")).getMessage());
        assertEquals("broken", assertThrows(IllegalStateException.class, () -> Checks.checkState(false, "broken")).getMessage());
        // The quote, backslash and apostrophe get a backslash prefix, and the unprintable bytes 1
        // and 0xff become three-digit octal escapes (1 to \001, 255 to \377).
        assertEquals("a\\\"\\\\\\'\\001\\377", Checks.escapeBytes(new ByteData(new byte[] {'a', '"', '\\', '\'', 1, (byte) 0xff})));
    }

    @Test
    public void eventBuilderCarriesConfigAndFactoryChainFindsSchema() throws Exception {
        EventConfig.Builder config = EventConfig.newBuilder();
        // The setter is static and writes straight into the builder's instance.
        EventConfig.setSdkVersion(config.instance, "1.2");
        MlKitEventProto event = MlKitEventProto.newBuilder().setConfig(config).build();
        // newBuilder(event) starts from the built event's fields, so the config survives a
        // rebuild.
        assertEquals("1.2", MlKitEventProto.newBuilder(event).build().getConfig().getSdkVersion());
        assertEquals("", MlKitEventProto.getDefaultInstance().getConfig().getSdkVersion());

        InfoFactory factory = new FactoryChain().factory;
        // The factory's info for Header points at Header's own default instance, while
        // MlKitEventProto is not supported by this factory.
        assertSame(Header.getDefaultInstance(), factory.messageInfoFor(Header.class).defaultInstance);
        assertFalse(factory.isSupported(MlKitEventProto.class));
        // The switch maps are indexed by ordinal, so these lines read the case numbers assigned to
        // STRING and MAP.
        assertEquals(3, EnumSwitchMaps.$SwitchMap$app$proto$ValueType[ValueType.STRING.ordinal()]);
        assertEquals(1, EnumSwitchMaps.$SwitchMap$app$proto$FieldCategory[FieldCategory.MAP.ordinal()]);
    }

    @Test
    public void deferredLogTaskLogsOneEventWithItsConfig() {
        // The expected languages are the system configuration's first locale as a language tag, as
        // a one-element list.
        List<String> systemTags = Collections.singletonList(
                Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag());
        EventConfig.Builder sdk = EventConfig.newBuilder();
        EventConfig.setSdkVersion(sdk.instance, "1.2");
        List<MlKitEventProto> logged = new ArrayList<>();
        // Both Optionals are empty, so the library version falls back to UNKNOWN and the host
        // version comes from the supplier.
        EventLogger logger = new EventLogger("app", "1.0", Optional.empty(), Optional.empty(), () -> "host-7", logged::add);

        // run() is called directly on the test thread, so the event is logged before the
        // assertions.
        new DeferredLogTask(logger, MlKitEventProto.newBuilder().setConfig(sdk), SourceType.CAMERA).run();

        assertEquals(1, logged.size());
        EventConfig config = logged.get(0).getConfig();
        assertEquals("app", config.getAppName());
        assertEquals("1.2", config.getSdkVersion());
        assertEquals(systemTags, config.getLanguages());
        assertEquals("UNKNOWN", config.getLibraryVersion());
        assertEquals("host-7", config.getHostVersion());

        List<proto.VisionEvent> visionLogged = new ArrayList<>();
        // Present Optionals take priority: the library and host versions come from them, and the
        // supplier's value does not appear.
        proto.VisionEventLogger visionLogger = new proto.VisionEventLogger("app", "1.0", Optional.of("lib-3"),
                Optional.of("host-9"), () -> "unused", visionLogged::add);
        new DeferredLogTask(visionLogger, proto.VisionEvent.newBuilder(), proto.VisionSource.IMAGE).run();
        proto.VisionConfig visionConfig = visionLogged.get(0).getConfig();
        assertEquals(1, visionLogged.size());
        assertEquals("lib-3", visionConfig.getLibraryVersion());
        assertEquals("host-9", visionConfig.getHostVersion());
        assertEquals(systemTags, visionConfig.getLanguages());
    }
}
