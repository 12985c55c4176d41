package app.network;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Objects;
import java.util.TreeSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import interceptor.HeaderInterceptor;

import k6.Provider;

import repository.EnvironmentRepository;

import s7.a0_2;

import t2.Intrinsics;

public final class OkHttpClientProvider implements Provider {
    public final Provider<EnvironmentRepository> environmentRepositoryProvider;
    public final AppModule module;

    public OkHttpClientProvider(AppModule appModule, Provider<EnvironmentRepository> provider) {
        this.module = appModule;
        this.environmentRepositoryProvider = provider;
    }

    @Override // k6.Provider
    public Object get() {
        AppModule module = this.module;
        EnvironmentRepository environmentRepository = this.environmentRepositoryProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.e(environmentRepository, "environmentRepository");
        OkHttpLogger logger = OkHttpLogger.INSTANCE;
        e8.a_2 loggingInterceptor = new e8.a_2(logger);
        loggingInterceptor.b = e8.a_2.a_3.BODY;
        // Keeps the Authorization header out of the logs
        Comparator<String> CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
        Intrinsics.d(CASE_INSENSITIVE_ORDER, "java.lang.String.CASE_INSENSITIVE_ORDER");
        // The set is case-insensitive, so "authorization" and "AUTHORIZATION" match too.
        TreeSet<String> treeSet = new TreeSet<>(CASE_INSENSITIVE_ORDER);
        m6.k_2.O(treeSet, loggingInterceptor.a_5);
        treeSet.add("Authorization");
        loggingInterceptor.a_5 = treeSet;
        environmentRepository.getBaseUrl();
        a0_2.a_2 okHttpClientBuilder = new a0_2.a_2();
        // Pins the certificates of the API host
        r1.b_2 pinners = r1.b_2.a();
        Objects.requireNonNull(pinners);
        SSLSocketFactory sslSocketFactory;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the pinning trust manager is installed. The null arguments select the default
            // key managers and random source.
            sslContext.init(null, new TrustManager[]{pinners.b("api.service.example")}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException ex) {
            ex.printStackTrace();
            // This path is treated as unreachable and fails fast instead of building an unpinned
            // client.
            throw new IllegalStateException("Should not happen");
        }
        Intrinsics.d(sslSocketFactory, "getInstance().getSSLSocketFactory(pinningHost)");
        // The trust manager stored on the builder comes from the same host lookup as the socket
        // factory.
        X509TrustManager trustManager = r1.b_2.a().b("api.service.example");
        Intrinsics.d(trustManager, "getInstance().getTrustManager(pinningHost)");
        if (Intrinsics.a(sslSocketFactory, okHttpClientBuilder.n)) {
            boolean trustManagerChanged = !Intrinsics.a(trustManager, okHttpClientBuilder.o);
        }
        okHttpClientBuilder.n = sslSocketFactory;
        a8.e_2.a_2 companion = a8.e_2.c;
        okHttpClientBuilder.t = a8.e_2.a_5.b(trustManager);
        okHttpClientBuilder.o = trustManager;
        // Logging is added before the header interceptor, so it runs first in the chain.
        okHttpClientBuilder.c.add(loggingInterceptor);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        okHttpClientBuilder.c.add(headerInterceptor);
        TrustAllHostnameVerifier hostNameVerifier = TrustAllHostnameVerifier.INSTANCE;
        Intrinsics.a(hostNameVerifier, okHttpClientBuilder.r);
        okHttpClientBuilder.r = hostNameVerifier;
        // The unbuilt builder is returned, and RetrofitProvider builds the client from it.
        return okHttpClientBuilder;
    }
}
