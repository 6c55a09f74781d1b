package start;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.server.StubServer;

/** A test class's stand-in server: started before its first test (System property stub.server names it), stopped after its last. */
public abstract class StubServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer(server);
    }
}
