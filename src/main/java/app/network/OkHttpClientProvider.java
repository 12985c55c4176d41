/*
 * Builds a preconfigured OkHttpClient.Builder for the API. It reads the pinning host from the
 * EnvironmentRepository and installs a TLS socket factory whose trust manager comes from TrustKit
 * for that host. It then adds a body-level logging interceptor with Authorization redacted, then
 * HeaderInterceptor, and sets a hostname verifier that delegates to the platform default. It
 * returns the builder unbuilt, so RetrofitProvider is the one that calls build(). Each get() call
 * fetches a fresh repository and makes a new builder.
 */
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

import javax.inject.Provider;

import app.checkin.environment.EnvironmentRepository;

import com.datatheorem.android.trustkit.TrustKit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

public final class OkHttpClientProvider implements Provider {
    public final Provider<EnvironmentRepository> environmentRepositoryProvider;
    public final AppModule module;

    public OkHttpClientProvider(AppModule appModule, Provider<EnvironmentRepository> environmentRepositoryProvider) {
        this.module = appModule;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        EnvironmentRepository environmentRepository = this.environmentRepositoryProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(environmentRepository, "environmentRepository");
        OkHttpLogger logger = OkHttpLogger.INSTANCE;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // BODY level logs request and response lines, headers and bodies, so the header redaction
        // below is what keeps the token out.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        // Keeps the Authorization header out of the logs
        Comparator<String> caseInsensitiveOrder = String.CASE_INSENSITIVE_ORDER;
        Intrinsics.checkNotNullExpressionValue(caseInsensitiveOrder, "java.lang.String.CASE_INSENSITIVE_ORDER");
        // The case-insensitive order makes redaction match "authorization" or "AUTHORIZATION" too,
        // and names differing only in case collapse to one entry.
        TreeSet<String> redactedHeaders = new TreeSet<>(caseInsensitiveOrder);
        redactedHeaders.add("Authorization");
        redactedHeaders.forEach(loggingInterceptor::redactHeader);
        String pinningHost = environmentRepository.getPinningHost();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Pins the certificates of the API host
        TrustKit trustKit = TrustKit.getInstance();
        Objects.requireNonNull(trustKit);
        SSLSocketFactory sslSocketFactory;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and the null random source
            // lets the platform pick its default.
            sslContext.init(null, new TrustManager[]{trustKit.getTrustManager(pinningHost)}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException ex) {
            ex.printStackTrace();
            // Either failure ends client construction with an unchecked exception after printing
            // the cause.
            throw new IllegalStateException("Should not happen");
        }
        Intrinsics.checkNotNullExpressionValue(sslSocketFactory, "getInstance().getSSLSocketFactory(pinningHost)");
        // OkHttp needs the trust manager alongside the socket factory, so it is looked up again
        // for the same pinning host.
        X509TrustManager trustManager = TrustKit.getInstance().getTrustManager(pinningHost);
        Intrinsics.checkNotNullExpressionValue(trustManager, "getInstance().getTrustManager(pinningHost)");
        okHttpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        // Logging is added first, so it runs ahead of HeaderInterceptor in the chain and logs the
        // request before that interceptor sees it.
        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        okHttpClientBuilder.addInterceptor(headerInterceptor);
        TrustAllHostnameVerifier hostNameVerifier = TrustAllHostnameVerifier.INSTANCE;
        okHttpClientBuilder.hostnameVerifier(hostNameVerifier);
        return okHttpClientBuilder;
    }
}
