package start;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The start command (README, "Start"): the stand-in server on this machine, the app launched by
 * Robolectric through the manifest's launcher, and the screen it settles on. Runs only with -Dstart.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Assume.assumeTrue("the start command sets -Dstart", System.getProperty("start") != null);
        StubServer server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
        AppHost host = new AppHost();
        try {
            host.launch().settle(20_000);
            System.out.println("Screen: " + host.activity().getClass().getName()
                    + (host.fragment() == null ? "" : " / " + host.fragment().getClass().getName()));
            for (String text : host.visibleTexts()) {
                System.out.println("  " + text);
            }
        } finally {
            host.stop();
            server.stop();
        }
    }
}
