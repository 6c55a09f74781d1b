package app.tls;

import javax.net.ssl.SSLSocket;

import runtime.Intrinsics;

import text.StringExt;

/**
 * Matches SSL sockets whose class lives in packagePrefix or one of its subpackages.
 */
public final class OpenSslSocketAdapter implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    public OpenSslSocketAdapter(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        // The appended dot makes the prefix match a whole package. With prefix "a.b", "a.b.Impl"
        // matches but "a.bc.Impl" does not.
        return StringExt.startsWith(sslSocket.getClass().getName(), this.packagePrefix + ".", false, 2);
    }

    @Override
    public SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        ReflectiveSocketAdapter.Companion companion = ReflectiveSocketAdapter.companion;
        Class cls;
        Class socketClass = cls = sslSocket.getClass();
        // walk up the hierarchy until the platform's OpenSSLSocketImpl is found
        while (!Intrinsics.areEqual(cls.getSimpleName(), "OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            // Reaching the top of the hierarchy without the class throws AssertionError naming the
            // socket's own type.
            if (cls == null) {
                String message = "No OpenSSLSocketImpl superclass of socket of type " + socketClass;
                throw new AssertionError(message);
            }
        }
        Intrinsics.checkNotNull(cls);
        return new ReflectiveSocketAdapter(cls);
    }
}
