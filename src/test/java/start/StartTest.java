package start;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenronix.us.R;
import com.zenronix.us.ui.base.NoConnectionActivity;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity;
import com.zenronix.us.ui.samplecontent.SampleContentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.storage.LanguageStore;
import app.storage.PushStore;
import app.storage.StepStore;
import okhttp3.Credentials;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started through its launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * This is the application the launched app runs in, so stores built on it here see the
     * preferences the app wrote during launch.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /**
     * Null until startServer runs, and again after a test has stopped the server itself.
     */
    private StubServer server;

    private void startServer() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        host.stop();
        AppHost.stopServer(server);
    }

    @Test
    public void firstStartRegistersTheUserStoresTheAuthorizationAndOpensTheQuestionnaire() throws Exception {
        startServer();
        host.launch().settle(20_000);

        PushStore pushStore = new PushStore(context);
        String userToken = pushStore.getUserToken();
        // An empty token would mean the first start stored none, so the server call below could
        // not prove anything.
        assertFalse(userToken.isEmpty());
        assertEquals(200, pushCall("users/set-last-activity", userToken));
        JsonObject access = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/stubs/data/access.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String expected = Credentials.basic(access.get("userId").getAsString(), access.get("apiKey").getAsString(),
                StandardCharsets.ISO_8859_1);
        // The default "" makes a missing key fail this equality rather than throw.
        assertEquals(expected, pushStore.getPreferences().getString("PREF_KEY_HORO_API", ""));
        assertTrue(host.activity() instanceof QuestionnaireActivity);
    }

    @Test
    public void aStartWithTheQuestionnairesStepOpensSampleContentInTheUsersLanguage() throws Exception {
        startServer();
        // Step 9 stored before launch sends the start to MainActivity instead of the questionnaire
        // that a first start opens.
        new StepStore(context).setStepCount(9);
        LanguageStore.saveLanguage("de");
        host.launch().settle(20_000);

        assertTrue(host.activity() instanceof MainActivity);
        assertTrue(host.fragment() instanceof SampleContentFragment);
        WebView webView = host.fragment().requireView().findViewById(R.id.sampleContentWebView);
        // The stored language "de" ends up as the page name at the end of the loaded URL.
        assertEquals("https://content.example/parts/250821/lang/de.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theServerStoppedGivesTheNoConnectionScreen() throws Exception {
        startServer();
        server.stop();
        // Cleared so tearDown does not stop the same server a second time.
        server = null;
        host.launch().settle(20_000);

        assertTrue(host.activity() instanceof NoConnectionActivity);
        // The title text is checked as well as the activity class, so the layout must actually be
        // showing.
        assertTrue(host.visibleTexts().contains(context.getString(R.string.no_connection_title)));
    }

    @Test
    public void aLegalPageLoadsItsUrl() throws Exception {
        startServer();
        new StepStore(context).setStepCount(9);
        host.launch().settle(20_000);
        Bundle args = new Bundle();
        // info_key 2 is what selects the terms-of-use page whose URL is asserted below.
        args.putInt("info_key", 2);
        // Navigates with the controller of the nav host that holds the current fragment; the
        // shorter settle that follows is enough because the app is already running.
        NavHostFragment.findNavController(host.fragment()).navigate(R.id.infoFragment, args);
        host.settle(5_000);

        WebView webView = host.fragment().requireView().findViewById(R.id.infoWebView);
        assertEquals("https://legal.example/Termsandconditionsofuse.html", shadowOf(webView).getLastLoadedUrl());
    }

    /** A push-server call that needs a known user token: 200 for a registered user, 401 otherwise. */
    private int pushCall(String path, String userToken) throws Exception {
        // baseUrl is joined without a separator, so it has to end in a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "push/api/v1/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("x-api-user-token", userToken);
        connection.setRequestProperty("Content-Type", "application/json");
        // Without this, getOutputStream refuses to open a request body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body that the app's LastActivityRequest sends: the server answers a body without it with 422.
            out.write("{\"lastActivityAt\":\"2024-01-01 00:00:00\"}".getBytes(StandardCharsets.UTF_8));
        }
        // This sends the request if it is not yet sent, and it returns 401 as a number rather than
        // throwing, so the caller can compare codes.
        return connection.getResponseCode();
    }
}
