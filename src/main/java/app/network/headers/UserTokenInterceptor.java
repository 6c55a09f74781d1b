package app.network.headers;

import ge.e0_2;
import ge.h0_2;
import ge.i0_2;
import ge.x_2;
import ge.y_2;
import ge.z_2;

import app.storage.PushStore;

import id.l_2;
import id.o_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import le.f_2;

import z8.e_2;

/**
 * Adds the "x-api-user-token" header from PushStore to each request when the stored token is
 * non-empty. Otherwise the request goes on with its URL, method, body, headers and tags, and no
 * token header.
 */
public final class UserTokenInterceptor implements z_2 {
    public final PushStore pushesStore;

    public UserTokenInterceptor(PushStore pushesStore) {
        e_2.j(pushesStore, "pushesStore");
        this.pushesStore = pushesStore;
    }

    @Override
    public i0_2 a(z_2.a_2 chain) {
        f_2 realChain;
        e0_2 request;
        if (this.pushesStore.getUserToken().length() == 0) {
            // No user token: the request is rebuilt as it is, without an extra header.
            realChain = (f_2) chain;
            e0_2 original = realChain.f;
            Objects.requireNonNull(original);
            new LinkedHashMap();
            y_2 url = original.b;
            String method = original.c;
            h0_2 body = original.e_4;
            Map tags = original.f.isEmpty() ? new LinkedHashMap() : o_2.O(original.f);
            x_2.a_2 headersBuilder = original.d.e();
            if (url != null) {
                x_2 builtHeaders = headersBuilder.c();
                byte[] emptyBytes = he.c_2.a;
                // Empty tags become the shared l_2.a. Otherwise an unmodifiable copy is taken, so
                // later changes to tags do not reach the request.
                request = new e0_2(url, method, builtHeaders, body, tags.isEmpty() ? l_2.a : Collections.unmodifiableMap(new LinkedHashMap(tags)));
            } else {
                // A request without a URL cannot be rebuilt, so this fails instead of proceeding.
                throw new IllegalStateException("url == null".toString());
            }
        } else {
            realChain = (f_2) chain;
            e0_2 original = realChain.f;
            Objects.requireNonNull(original);
            e0_2.a_2 builder = new e0_2.a_2(original);
            builder.b("x-api-user-token", this.pushesStore.getUserToken());
            // Keeps the original method and body. Only the header differs from the incoming
            // request.
            builder.c(original.c, original.e_4);
            request = builder.a();
        }
        return realChain.c(request);
    }
}
