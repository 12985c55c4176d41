/*
 * Adapts OkHttp's Platform hooks to Android. The constructor builds an ordered list of TLS socket
 * adapters and keeps only those supported on the device. configureTlsExtensions and
 * getSelectedProtocol each forward to the first adapter whose matchesSocket accepts the socket.
 * Certificate chain cleaning uses Android's X509TrustManagerExtensions when it accepts the trust
 * manager, and cleartext checks ask the system NetworkSecurityPolicy.
 */
package platform.android;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import okhttp3.Protocol;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {
    public static final AndroidPlatform Companion = null;
    /**
     * True when Platform reports Android and the SDK level is at least Q (API 29); computed once
     * at class load.
     */
    public static final boolean supportsSdk29;
    /**
     * Ordered by priority: the Android 10 adapter when present, then deferred adapters from the
     * play provider factory, Conscrypt and BouncyCastle, each kept only if isSupported.
     */
    public final List<SocketAdapter> providers;

    static {
        boolean supported = false;
        if (Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            supported = true;
        }
        supportsSdk29 = supported;
    }

    public AndroidPlatform() {
        SocketAdapter[] candidates = new SocketAdapter[4];
        // Slot 0 is null unless the VM is Dalvik and the SDK is at least Q; listOfNotNull below
        // drops it, leaving three candidates.
        candidates[0] = !Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? null : new Android10SocketAdapter();
        AndroidSocketAdapter.Companion companion = AndroidSocketAdapter.Companion;
        candidates[1] = new DeferredSocketAdapter(companion.getPlayProviderFactory());
        DeferredSocketAdapter.Factory alternateFactory = ConscryptSocketAdapter.Companion.getFactory();
        candidates[2] = new DeferredSocketAdapter(alternateFactory);
        DeferredSocketAdapter.Factory fallbackFactory = BouncyCastleSocketAdapter.Companion.getFactory();
        candidates[3] = new DeferredSocketAdapter(fallbackFactory);
        List<SocketAdapter> listed = CollectionsKt.listOfNotNull(candidates);
        ArrayList<SocketAdapter> supportedAdapters = new ArrayList<>();
        // Keep only the adapters that are available on this device.
        for (SocketAdapter candidate : listed) {
            if (candidate.isSupported()) {
                supportedAdapters.add(candidate);
            }
        }
        // May be empty. Then configureTlsExtensions does nothing and getSelectedProtocol returns null.
        this.providers = supportedAdapters;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner chainCleaner;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            // The constructor throws IllegalArgumentException for trust managers it does not
            // support; that case falls through to the generic cleaner from super.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            chainCleaner = new AndroidCertificateChainCleaner(trustManager, x509TrustManagerExtensions);
        } else {
            chainCleaner = null;
        }
        return chainCleaner != null ? chainCleaner : super.buildCertificateChainCleaner(trustManager);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        // Fails fast on a null protocols list before any adapter is consulted.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter adapter = null;
        Iterator<SocketAdapter> it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SocketAdapter next = it.next();
            // First match wins, so when two adapters both match a socket, the earlier one in
            // providers configures it.
            if (next.matchesSocket(sslSocket)) {
                adapter = next;
                break;
            }
        }
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter = null;
        Iterator<SocketAdapter> it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SocketAdapter next = it.next();
            // Uses the same first-match search as configureTlsExtensions, so a socket is
            // configured and queried through the same adapter.
            if (next.matchesSocket(sslSocket)) {
                adapter = next;
                break;
            }
        }
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Delegates to the system policy, which may answer differently for each hostname.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
