/*
 * An OkHttp interceptor that sets the Authorization header of each request to a value read from
 * the PushStore preferences, then passes the rebuilt request on down the same chain.
 */
package app.network.headers;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import okhttp3.Interceptor;

import app.storage.PushStore;

import java.util.Objects;

import okhttp3.internal.http.RealInterceptorChain;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationInterceptor implements Interceptor {
    public final PushStore pushesStore;

    public AuthorizationInterceptor(PushStore pushesStore) {
        Intrinsics.checkNotNullParameter(pushesStore, "pushesStore");
        this.pushesStore = pushesStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        // Reads the key "PREF_KEY_HORO_API" with an empty default; the null check below also turns
        // a null result into an empty string, so the header is always set, possibly to an empty
        // value.
        String string = this.pushesStore.getPreferences().getString("PREF_KEY_HORO_API", "");
        if (string == null) {
            string = "";
        }
        builder.header("Authorization", string);
        builder.method(request.method(), request.body());
        return realChain.proceed(builder.build());
    }
}
