/*
 * Contract for per-socket TLS helpers: check whether a socket is handled, set it up with a host
 * string and protocol list, read the selected protocol, and report ALPN support.
 */
package app.tls;

import okhttp3.Protocol;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    void configureTls(SSLSocket sslSocket, String str, List<? extends Protocol> list) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sslSocket);

    boolean supportsAlpn();
}
