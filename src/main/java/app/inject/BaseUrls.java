package app.inject;

/**
 * The base URLs of the Retrofit clients. When the system property "stub.server" is set (a root
 * URL such as http://127.0.0.1:PORT/), each client uses it followed by its API's prefix, so all
 * four APIs reach a server on this machine; unset, the code's URL stays.
 */
public final class BaseUrls {
    public static final String SETTING = "stub.server";

    private BaseUrls() {
    }

    public static String resolve(String codeUrl, String prefix) {
        String server = System.getProperty(SETTING);
        return server == null || server.isEmpty() ? codeUrl : server + prefix;
    }
}
