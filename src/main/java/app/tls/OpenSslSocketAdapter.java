/*
 * Builds socket adapters for SSL socket classes inside a given package. A socket matches when its
 * class name starts with the prefix plus a dot, so a prefix of a.b matches a.b.Impl but not
 * a.bc.Impl. create climbs from the socket's class to the superclass named OpenSSLSocketImpl and
 * wraps that class in an OkHttp AndroidSocketAdapter.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSslSocketAdapter implements DeferredSocketAdapter.Factory {
    public final String packagePrefix;

    public OpenSslSocketAdapter(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return sslSocket.getClass().getName().startsWith(this.packagePrefix + ".");
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        AndroidSocketAdapter.Companion companion = AndroidSocketAdapter.Companion;
        Class cls;
        Class socketClass = cls = sslSocket.getClass();
        // walk up the hierarchy until the platform's OpenSSLSocketImpl is found
        while (!Intrinsics.areEqual(cls.getSimpleName(), "OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            // Running past the top of the hierarchy without finding that name ends in an
            // AssertionError that names the socket's class.
            if (cls == null) {
                String message = "No OpenSSLSocketImpl superclass of socket of type " + socketClass;
                throw new AssertionError(message);
            }
        }
        Intrinsics.checkNotNull(cls);
        return new AndroidSocketAdapter(cls);
    }
}
