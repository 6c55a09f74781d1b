/*
 * An OkHttp interceptor that adds an "x-api-user-token" header when the PushStore holds a
 * non-empty user token. Otherwise it forwards a copy of the request with the same URL, method,
 * headers, body and tags. Both branches build one request and end in a single proceed call on the
 * chain.
 */
package app.network.headers;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import java.io.IOException;
import okhttp3.Interceptor;

import app.storage.PushStore;

import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.internal.http.RealInterceptorChain;

import kotlin.jvm.internal.Intrinsics;

public final class UserTokenInterceptor implements Interceptor {
    public final PushStore pushesStore;

    public UserTokenInterceptor(PushStore pushesStore) {
        Intrinsics.checkNotNullParameter(pushesStore, "pushesStore");
        this.pushesStore = pushesStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain;
        Request request;
        // A null token would throw here. The token is read again when the header is set, so both
        // reads must agree for the header to match this check.
        if (this.pushesStore.getUserToken().length() == 0) {
            // No user token: the request is rebuilt as it is, without an extra header.
            realChain = (RealInterceptorChain) chain;
            Request original = realChain.request();
            Objects.requireNonNull(original);
            new LinkedHashMap();
            HttpUrl url = original.url();
            String method = original.method();
            RequestBody body = original.body();
            // Tags are copied into a fresh mutable map when present, so the rebuilt request does
            // not share the original's tag map.
            Map tags = original.getTags$okhttp().isEmpty() ? new LinkedHashMap() : MapsKt.toMutableMap(original.getTags$okhttp());
            Headers.Builder headersBuilder = original.headers().newBuilder();
            // A request without a URL cannot be rebuilt; this branch fails with
            // IllegalStateException instead of sending it.
            if (url != null) {
                Headers builtHeaders = headersBuilder.build();
                // Empty tags become the shared MapsKt.emptyMap(). Otherwise an unmodifiable copy is taken, so
                // later changes to tags do not reach the request.
                request = new Request(url, method, builtHeaders, body, tags.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags)));
            } else {
                throw new IllegalStateException("url == null".toString());
            }
        } else {
            realChain = (RealInterceptorChain) chain;
            Request original = realChain.request();
            Objects.requireNonNull(original);
            Request.Builder builder = original.newBuilder();
            // header() replaces any existing x-api-user-token value rather than adding a second
            // one.
            builder.header("x-api-user-token", this.pushesStore.getUserToken());
            builder.method(original.method(), original.body());
            request = builder.build();
        }
        return realChain.proceed(request);
    }
}
