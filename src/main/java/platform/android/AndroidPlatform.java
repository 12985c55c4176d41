package platform.android;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import adapters.AlternateSocketAdapter;
import adapters.ExtensionsCertificateChainCleaner;
import adapters.FallbackSocketAdapter;
import adapters.LazySocketAdapter;
import adapters.Sdk29SocketAdapter;
import adapters.StandardSocketAdapter;
import adapters.TlsSocketAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import collections.CollectionsKt;

import http.Protocol;

import jvm.Intrinsics;

import tls.CertificateChainCleaner;

/**
 * Delegates TLS socket setup and protocol selection to the first adapter in providers that matches
 * the socket.
 */
public final class AndroidPlatform extends Platform {
    public static final AndroidPlatform Companion = null;
    public static final boolean supportsSdk29;
    public final List<TlsSocketAdapter> providers;

    static {
        boolean z = false;
        // True only when running on Android at API level 29 or higher.
        if (Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            z = true;
        }
        supportsSdk29 = z;
    }

    public AndroidPlatform() {
        TlsSocketAdapter[] candidates = new TlsSocketAdapter[4];
        // Only on a Dalvik VM at API 29 or higher; otherwise the slot is null and listOfNotNull
        // drops it.
        candidates[0] = !Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) || Build.VERSION.SDK_INT < 29 ? null : new Sdk29SocketAdapter();
        StandardSocketAdapter.Companion companion = StandardSocketAdapter.Companion;
        candidates[1] = new LazySocketAdapter(StandardSocketAdapter.factory);
        LazySocketAdapter.Factory alternateFactory = AlternateSocketAdapter.factory;
        candidates[2] = new LazySocketAdapter(AlternateSocketAdapter.factory);
        LazySocketAdapter.Factory fallbackFactory = FallbackSocketAdapter.factory;
        candidates[3] = new LazySocketAdapter(FallbackSocketAdapter.factory);
        // Order matters: both socket methods use the first matching adapter, so the Sdk29 adapter,
        // when present, is tried before the lazy ones.
        List listed = CollectionsKt.listOfNotNull(candidates);
        ArrayList arrayList = new ArrayList();
        // Keep only the adapters that are available on this device.
        for (Object obj : listed) {
            if (((TlsSocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        // May be empty. Then configureTlsSocket does nothing and selectProtocol returns null.
        this.providers = arrayList;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner chainCleaner;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        // The constructor throws IllegalArgumentException for trust managers it cannot wrap. That
        // case falls through to the superclass cleaner.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            chainCleaner = new ExtensionsCertificateChainCleaner(trustManager, x509TrustManagerExtensions);
        } else {
            chainCleaner = null;
        }
        return chainCleaner != null ? chainCleaner : super.buildCertificateChainCleaner(trustManager);
    }

    @Override
    public void configureTlsSocket(SSLSocket sslSocket, String str, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Object obj = null;
        Iterator<TlsSocketAdapter> it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TlsSocketAdapter next = it.next();
            if (((TlsSocketAdapter) next).matchesSocket(sslSocket)) {
                obj = next;
                break;
            }
        }
        // If no adapter matches, the socket is left unconfigured and no error is raised.
        TlsSocketAdapter adapter = (TlsSocketAdapter) obj;
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, str, protocols);
        }
    }

    @Override
    public String selectProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        Object obj = null;
        Iterator<TlsSocketAdapter> it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TlsSocketAdapter next = it.next();
            if (((TlsSocketAdapter) next).matchesSocket(sslSocket)) {
                obj = next;
                break;
            }
        }
        // A null result means no adapter matched this socket, not that negotiation failed.
        TlsSocketAdapter adapter = (TlsSocketAdapter) obj;
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
