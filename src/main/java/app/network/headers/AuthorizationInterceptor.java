package app.network.headers;

import ge.e0_2;
import ge.i0_2;
import ge.z_2;

import app.storage.PushStore;

import java.util.Objects;

import le.f_2;

import z8.e_2;

/**
 * Sends the "PREF_KEY_HORO_API" preference as the Authorization header on every request. If it is
 * missing, the header still goes out with an empty value.
 */
public final class AuthorizationInterceptor implements z_2 {
    public final PushStore pushesStore;

    public AuthorizationInterceptor(PushStore pushesStore) {
        e_2.j(pushesStore, "pushesStore");
        this.pushesStore = pushesStore;
    }

    @Override
    public i0_2 a(z_2.a_2 chain) {
        f_2 realChain = (f_2) chain;
        e0_2 request = realChain.f;
        Objects.requireNonNull(request);
        e0_2.a_2 builder = new e0_2.a_2(request);
        String string = this.pushesStore.getPreferences().getString("PREF_KEY_HORO_API", "");
        if (string == null) {
            string = "";
        }
        builder.b("Authorization", string);
        builder.c(request.c, request.e_4);
        return realChain.c(builder.a());
    }
}
