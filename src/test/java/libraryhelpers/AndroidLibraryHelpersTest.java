/*
 * Runs Android-dependent helpers under Robolectric: a background worker with timeouts and handler
 * replies, OkHttp's AndroidPlatform for TLS setup and certificate-chain cleaning, the popup menu's
 * width measurement and icon check, and a SQLite wrapper. The TLS test borrows the key and
 * certificate builders from PlainLibraryHelpersTest. Main-looper work stays queued until
 * shadowOf(...).idle() drains it, which is how asynchronous replies are checked in order.
 */
package libraryhelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.sqlite.db.SimpleSQLiteQuery;
import app.database.SqliteDatabaseWrapper;
import app.popup.MenuPopup;
import fonts.async.BackgroundWorker;
import fonts.async.ReplyTask;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;
import okhttp3.Protocol;
import org.conscrypt.Conscrypt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import platform.android.AndroidPlatform;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndroidLibraryHelpersTest {
    @Test
    public void backgroundWorkerPostsCallsWithTimeoutAndReplies() throws Exception {
        BackgroundWorker worker = new BackgroundWorker("fonts", 10, 10000);
        assertEquals(Integer.valueOf(42), worker.callWithTimeout(() -> 42, 1000));
        // One completed call leaves generation at 1.
        assertEquals(1, worker.generation);
        // The task sleeps 300 ms against a 30 ms timeout, so the wait gives up and throws
        // InterruptedException with the message timeout instead of returning the task's result.
        InterruptedException timeout = assertThrows(InterruptedException.class,
                () -> worker.callWithTimeout(() -> { Thread.sleep(300); return 0; }, 30));
        assertEquals("timeout", timeout.getMessage());
        AtomicReference<Object> reply = new AtomicReference<>();
        new ReplyTask(worker, () -> "v", new Handler(Looper.getMainLooper()), reply::set).run();
        assertNull(reply.get()); // delivered on the handler's thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v", reply.get());
    }

    /** Trusts ca; a public subclass adds the hostname-aware check that X509TrustManagerExtensions looks up. */
    static class CaTrustManager implements X509TrustManager {
        /**
         * Returned as the accepted issuers, which OkHttp's basic cleaner uses as its trust roots.
         */
        final X509Certificate[] ca;
        CaTrustManager(X509Certificate... ca) { this.ca = ca; }
        /**
         * Both checks accept any chain, so this manager never rejects anything by itself.
         */
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {}
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {}
        @Override public X509Certificate[] getAcceptedIssuers() { return ca; }
    }

    public static class ChainTrustManager extends CaTrustManager {
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) {
            // Returns the first and last certificates, so a three-certificate chain loses its
            // middle entry.
            return Arrays.asList(chain[0], chain[chain.length - 1]);
        }
    }

    @Test
    public void androidPlatformConfiguresTlsAndCleansChains() throws Exception {
        AndroidPlatform platform = new AndroidPlatform();
        // Conscrypt.getApplicationProtocols below reads the ALPN list back from this socket.
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.com", Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
        // The protocols are advertised by their ALPN names, in the order given.
        assertArrayEquals(new String[] {"h2", "http/1.1"}, Conscrypt.getApplicationProtocols(socket));
        assertTrue(platform.isCleartextTrafficPermitted("example.com"));

        KeyPair caKey = PlainLibraryHelpersTest.key(), leafKey = PlainLibraryHelpersTest.key();
        X509Certificate ca = PlainLibraryHelpersTest.cert("CN=ca", caKey, "CN=ca", caKey);
        X509Certificate leaf = PlainLibraryHelpersTest.cert("CN=leaf", leafKey, "CN=ca", caKey);
        X509Certificate stray = PlainLibraryHelpersTest.cert("CN=stray", leafKey, "CN=stray", leafKey);
        // With the three-argument checkServerTrusted present, the cleaner returns whatever that
        // method answers: leaf and ca, with stray dropped.
        assertEquals(Arrays.asList(leaf, ca),
                platform.buildCertificateChainCleaner(new ChainTrustManager()).clean(Arrays.asList(leaf, stray, ca), "example.com"));
        // without the hostname-aware check the extensions refuse the trust manager: okhttp's basic cleaner
        assertEquals(Arrays.asList(leaf, ca),
                platform.buildCertificateChainCleaner(new CaTrustManager(ca)).clean(Arrays.asList(leaf, stray), "example.com"));
    }

    @Test
    public void menuPopupMeasuresContentAndFindsVisibleIcons() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        MenuBuilder menu = new MenuBuilder(context);
        menu.add("Go");
        // The long title and its icon make the second item both the widest and the only one with
        // an icon.
        menu.add("Long item ".repeat(40)).setIcon(new ColorDrawable(0xFFFF0000));
        assertTrue(MenuPopup.hasVisibleIcons(menu));
        // A hidden item's icon no longer counts.
        menu.getItem(1).setVisible(false);
        assertFalse(MenuPopup.hasVisibleIcons(menu));
        menu.getItem(1).setVisible(true);
        MenuAdapter adapter = new MenuAdapter(menu, LayoutInflater.from(context), false, androidx.appcompat.R.layout.abc_popup_menu_item_layout);
        // 100000 is far above any width measured here, so the result is the natural width.
        int width = MenuPopup.measureContentWidth(adapter, null, context, 100000);
        menu.removeItemAt(1);
        int shortWidth = MenuPopup.measureContentWidth(adapter, null, context, 100000);
        assertTrue(width > shortWidth && shortWidth > 0);
        // The width is capped at the given maximum, so a maximum of 1 comes back as 1.
        assertEquals(1, MenuPopup.measureContentWidth(adapter, null, context, 1));
    }

    @Test
    public void sqliteWrapperRunsQueries() {
        // A null path gives an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY, v TEXT)");
        db.execSQL("INSERT INTO t (id, v) VALUES (?, ?), (?, ?)", new Object[] {1, "one", 2, "two"});
        SqliteDatabaseWrapper wrapper = new SqliteDatabaseWrapper(db);
        try (Cursor count = wrapper.query("SELECT count(*) FROM t")) {
            assertTrue(count.moveToFirst());
            assertEquals(2, count.getInt(0));
        }
        // The bind arguments travel inside the SupportSQLiteQuery, and only row 2 matches.
        try (Cursor row = wrapper.query(new SimpleSQLiteQuery("SELECT v FROM t WHERE id = ?", new Object[] {2}))) {
            assertEquals(1, row.getCount());
            assertTrue(row.moveToFirst());
            assertEquals("two", row.getString(0));
        }
        wrapper.close();
        // Closing the wrapper closes the database it wraps.
        assertFalse(db.isOpen());
    }
}
