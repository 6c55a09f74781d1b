/*
 * An OkHttp interceptor that sets the header "x-api-platform-token" on every request to one fixed
 * string, replacing any earlier value, and forwards the rebuilt request.
 */
package app.network.headers;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import okhttp3.Interceptor;

import java.util.Objects;

import okhttp3.internal.http.RealInterceptorChain;

public final class PlatformTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        builder.header("x-api-platform-token", "PLATFORM_TOKEN_PLACEHOLDER");
        // Re-applies the original method and body, so only the header differs from the incoming
        // request.
        builder.method(request.method(), request.body());
        return realChain.proceed(builder.build());
    }
}
