package app.network.headers;

import ge.e0_2;
import ge.i0_2;
import ge.z_2;

import java.util.Objects;

import le.f_2;

/**
 * Adds a fixed "x-api-platform-token" header to every request, keeping its method and body.
 */
public final class PlatformTokenInterceptor implements z_2 {
    @Override
    public i0_2 a(z_2.a_2 chain) {
        f_2 realChain = (f_2) chain;
        e0_2 request = realChain.f;
        Objects.requireNonNull(request);
        e0_2.a_2 builder = new e0_2.a_2(request);
        builder.b("x-api-platform-token", "PLATFORM_TOKEN_PLACEHOLDER");
        builder.c(request.c, request.e_4);
        return realChain.c(builder.a());
    }
}
