/*
 * Runs a real OkHttp call through UserTokenInterceptor and captures the request it passes on. The
 * check is that the user token header appears only once a token is stored in PushStore's
 * preferences.
 */
package app.network.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.storage.PushStore;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserTokenInterceptorTest {
    private Request send(PushStore store) throws Exception {
        AtomicReference<Request> seen = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserTokenInterceptor(store))
                .addInterceptor(chain -> {
                    seen.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
                })
                .build();
        // Closing the response releases the call's resources before the next send.
        client.newCall(new Request.Builder().url("http://localhost/users/edit").build()).execute().close();
        return seen.get();
    }

    @Test
    public void addsTheUserTokenOnlyWhenOneIsStored() throws Exception {
        PushStore store = new PushStore(RuntimeEnvironment.getApplication());
        assertNull(send(store).header("x-api-user-token"));
        // commit() writes synchronously, so the next send already reads the token.
        store.getPreferences().edit().putString("PREF_KEY_USER_TOKEN", "tok-1").commit();
        assertEquals("tok-1", send(store).header("x-api-user-token"));
    }
}
