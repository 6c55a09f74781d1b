/*
 * Tests HoroscopeRepository against a local StubServer by building its HTTP clients the way the
 * app's factories do, with a fresh in-memory Room database per test. Setting BaseUrls.SETTING
 * before a client is built sends that client's requests to the server base plus the given path
 * prefix, so each test builds its repository after the property holds the server it wants.
 * storeCredentials fetches the served access data and stores its Basic header in PushStore, which
 * the authorization interceptor is given. The tests cover a successful prediction, the mapping of
 * 401, 404 and 500 answers to exceptions, the app's own translator keeping text out of the OkHttp
 * log, and offline failure.
 */
package repository

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import app.inject.BaseUrls
import app.inject.ComponentHolder
import app.network.HoroscopeApi
import app.network.StaticDataApi
import app.network.TranslatorApi
import app.network.headers.AuthorizationInterceptor
import app.network.headers.InternetConnectionInterceptor
import app.storage.LanguageStore
import app.storage.PushStore
import app.storage.UserInfoStore
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.zenronix.us.data.database.AppRoomDatabaseService
import exceptions.NoConnectionException
import exceptions.NotFoundException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer
import translation.translate

@RunWith(RobolectricTestRunner::class)
class HoroscopeRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO run on the test thread, where runBlocking executes the
     * repository calls.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppRoomDatabaseService::class.java).allowMainThreadQueries().build()
    private val pushStore = PushStore(context)
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 takes a free port, so parallel or repeated runs do not collide.
        server = StubServer.start(0)
        System.setProperty(BaseUrls.SETTING, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps later tests from resolving to a server that has stopped; the
        // database is closed with it so each test gets a new one.
        System.clearProperty(BaseUrls.SETTING)
        db.close()
    }

    /** The astrology client as NetworkServiceFactory (id 0) builds it. */
    private fun horoscopeApi(): HoroscopeApi = Retrofit.Builder()
        .baseUrl(BaseUrls.resolve("https://json.astrologyapi.com/v1/", "astrology/v1/"))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("dd.MM.yyyy HH:mm:ss").create()))
        .client(OkHttpClient.Builder()
            .addInterceptor(InternetConnectionInterceptor(RemoteSource(context)))
            .addInterceptor(AuthorizationInterceptor(pushStore))
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS)
            .writeTimeout(10000L, TimeUnit.MILLISECONDS).build())
        .build().create(HoroscopeApi::class.java)

    /** The static and translation clients as DataServiceFactory (ids 1 and 4) build them. */
    private fun <T> dataApi(service: Class<T>, codeUrl: String, prefix: String): T = Retrofit.Builder()
        .baseUrl(BaseUrls.resolve(codeUrl, prefix))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .client(OkHttpClient.Builder().addInterceptor(InternetConnectionInterceptor(RemoteSource(context))).build())
        .build().create(service)

    /**
     * Built on each call, so the base URLs are read from the property as it stands at that moment.
     */
    private fun repository() = HoroscopeRepository(
        horoscopeApi(), UserInfoStore(context), db.dailyHoroscopeDao(),
        dataApi(TranslatorApi::class.java, "https://translation.googleapis.com/language/", "translate/language/"))

    /** Stores the Basic header from the served access.json, as the splash does. */
    private fun storeCredentials() = runBlocking {
        // The two !! operators throw if the served access data lacks a body, a user id or a key.
        val access = dataApi(StaticDataApi::class.java, "https://land.app.example/", "static/").getCredentials().body()!!
        // Credentials.basic gives the full "Basic" header value for the user id and key, stored
        // under the same key the wrong-credential case overwrites.
        pushStore.preferences.edit().putString("PREF_KEY_HORO_API", Credentials.basic(access.userId!!, access.apiKey!!)).commit()
    }

    /**
     * Fetches the prediction with a plain HttpURLConnection, outside Retrofit and the repository,
     * as the value the repository's result must equal.
     */
    private fun rawPrediction(sign: String): String {
        val connection = URL(server.baseUrl() + "astrology/v1/horoscope_prediction/daily/$sign").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", pushStore.preferences.getString("PREF_KEY_HORO_API", ""))
        // The POST body carries the stored time-zone offset, so both requests ask the server the
        // same thing.
        connection.outputStream.use { it.write("{\"timezone\": ${UserInfoStore(context).timeZone}}".toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.get("prediction").asString
    }

    @Test
    fun dailyHoroscopeOfASignIsTheServersPrediction() = runBlocking {
        storeCredentials()
        val model = repository().fetchDailyHoroscopeFromApi("Leo")
        assertEquals("Leo", model.zodiacSign)
        assertTrue(model.prediction.isNotEmpty())
        // Equality with a second, separate request holds only if the server answers a sign the
        // same way each time.
        assertEquals(rawPrediction("Leo"), model.prediction)
    }

    @Test
    fun httpErrorsMapToTheirExceptions() {
        // A wrong Basic header makes the server refuse the request, which the repository turns
        // into UnauthorizedException.
        pushStore.preferences.edit().putString("PREF_KEY_HORO_API", Credentials.basic("nobody", "wrong")).commit()
        assertThrows(UnauthorizedException::class.java) { runBlocking { repository().fetchDailyHoroscopeFromApi("Leo") } }

        storeCredentials()
        // The server's message for an unknown sign reaches the exception unchanged.
        val notFound = assertThrows(NotFoundException::class.java) { runBlocking { repository().fetchDailyHoroscopeFromApi("Dragon") } }
        assertEquals("Unknown zodiac sign: Dragon", notFound.message)

        // A second server on a free port answers every path with 500 and a JSON body, to reach the
        // server-error mapping.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") { exchange ->
            val body = "{\"status\": false, \"msg\": \"boom\"}".toByteArray()
            exchange.sendResponseHeaders(500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        failing.start()
        try {
            // Set before repository() so the new clients resolve to the failing server; the @After
            // step clears it again.
            System.setProperty(BaseUrls.SETTING, "http://127.0.0.1:${failing.address.port}/")
            assertThrows(ServerErrorException::class.java) { runBlocking { repository().fetchDailyHoroscopeFromApi("Leo") } }
        } finally {
            // Stops the failing server even when the assertion throws, with no wait for open
            // exchanges.
            failing.stop(0)
        }
    }

    @Test
    fun theAppsTranslatorKeepsTheTextOutOfTheLog() = runBlocking {
        val logged = mutableListOf<String>()
        // Collects each record's message; flush and close have nothing to release.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // Attached to the logger named after OkHttpClient for the duration of the translation call
        // only.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(handler)
        // With German selected, translating "Ruhetag" is expected to return the same word.
        LanguageStore.saveLanguage("de")
        // Uses the app's own component graph rather than a locally built client, so its configured
        // logging is what gets checked.
        assertEquals("Ruhetag", ComponentHolder.appComponent.getSelvelinRepository().secondaryApi.translate("Ruhetag"))
        // Removed before the check so the logger is left as found for later tests.
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(handler)
        // No logged message may contain the text anywhere, whatever the level or format.
        assertTrue(logged.none { "Ruhetag" in it })
    }

    @Test
    fun offlineRequestFailsWithNoConnection() {
        storeCredentials()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the request fails with NoConnectionException, although the
        // credentials and the server are in place.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertThrows(NoConnectionException::class.java) { runBlocking { repository().fetchDailyHoroscopeFromApi("Leo") } }
    }
}
