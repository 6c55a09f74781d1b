/*
 * Adapts TLS sockets lazily: the factory decides which sockets match, and the real adapter is
 * built from the first matching socket that reaches getSelectedProtocol or configureTls. After
 * that, both calls use that one delegate for every socket. Until a delegate exists, they do
 * nothing or return null. ALPN support is reported as true without asking the delegate.
 */
package app.tls;

import okhttp3.Protocol;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketAdapter implements SocketAdapter {
    /**
     * Null until initDelegate succeeds; it is only written inside that synchronized method.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory adapterFactory;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.adapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return this.adapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketAdapter socketAdapter = initDelegate(sslSocket);
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public boolean supportsAlpn() {
        return true;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String str, List<? extends Protocol> list) throws IOException, NoSuchMethodException {
        SocketAdapter socketAdapter = initDelegate(sslSocket);
        if (socketAdapter != null) {
            socketAdapter.configureTls(sslSocket, str, list);
        }
    }

    // creates the delegate once, from the first socket the factory accepts
    public final synchronized SocketAdapter initDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        // A socket that does not match leaves the delegate null, so a later matching socket can
        // still create it.
        if (this.delegate == null && this.adapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.adapterFactory.createAdapter(sslSocket);
        }
        return this.delegate;
    }

    public interface SocketAdapterFactory {
        SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException;

        boolean matchesSocket(SSLSocket sslSocket);
    }
}
