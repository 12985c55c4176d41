/*
 * Tests the platform bridge helpers: the ArchTaskExecutor singleton and its threads, an encoder
 * that writes a string's UTF-8 bytes straight into a ByteBuffer, and a component container that
 * answers lookups. Under Robolectric the test runs on the main thread and the main looper is
 * paused, so posted work runs only when the looper is idled explicitly. The IO executor runs on a
 * separate thread, so its result comes back through a latch and an AtomicBoolean.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.proto.Dependency;
import app.proto.DependentComponent;
import app.proto.Provider;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.ComponentRuntime;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformBridgeTest {
    @Test
    public void archTaskExecutorRunsOnDiskIoAndMainThread() throws Exception {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        assertSame(executor, ArchTaskExecutor.getInstance());
        assertTrue(executor.isMainThread());

        // Starts true so that a task that never runs cannot pass the later false check; the latch
        // await guards against that as well.
        AtomicBoolean ioOnMain = new AtomicBoolean(true);
        CountDownLatch done = new CountDownLatch(1);
        ArchTaskExecutor.IO_THREAD_EXECUTOR.execute(() -> {
            ioOnMain.set(executor.isMainThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(ioOnMain.get());

        AtomicBoolean ran = new AtomicBoolean();
        executor.postToMainThread(() -> ran.set(true));
        // Posting does not run the task inline, even from the main thread.
        assertFalse(ran.get());
        // Draining the paused main looper runs the posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }

    @Test
    public void encodeUtf8WritesBytesAndMovesPosition() {
        ByteBuffer buffer = ByteBuffer.allocate(12);
        PlatformBridge.encodeUtf8("a\u00e9\u20ac\uD83D\uDE00", buffer);
        // Five chars become 1 + 2 + 3 + 4 bytes, because the trailing surrogate pair is encoded as
        // one four-byte sequence, which leaves the position at 10.
        assertEquals(10, buffer.position());
        assertArrayEquals(new byte[] {0x61, (byte) 0xC3, (byte) 0xA9, (byte) 0xE2, (byte) 0x82, (byte) 0xAC,
                (byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80}, Arrays.copyOf(buffer.array(), 10));
        // A high surrogate with no low surrogate after it is rejected.
        assertThrows(IllegalArgumentException.class, () -> PlatformBridge.encodeUtf8("x\uD800", ByteBuffer.allocate(8)));
        // Two bytes cannot hold the three-byte character, and the failure is an array index error
        // rather than a BufferOverflowException, so callers must size the buffer first.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> PlatformBridge.encodeUtf8("a\u20ac", ByteBuffer.allocate(2)));
    }

    @Test
    public void componentLookupServesRegisteredComponents() {
        Dependency dependency = new Dependency() {};
        ComponentRuntime container = new ComponentRuntime().addInstance(Dependency.class, dependency);

        // Provider builds a DependentComponent from the container and injects the registered
        // Dependency instance itself.
        assertSame(dependency, ((DependentComponent) Provider.instance.create(container)).dependency);
        assertEquals(Collections.singleton(dependency), container.getSet(Dependency.class));
        // An unregistered type gives null rather than an exception.
        assertNull(container.get(String.class));
    }
}
