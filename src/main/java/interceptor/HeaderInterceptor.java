/*
 * Rewrites each outgoing request with an Accept header asking for JSON; header() replaces any
 * Accept value already set instead of adding a second one.
 */
package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every request to the NSS service carries.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
