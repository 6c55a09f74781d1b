package com.zenronix.us.data.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.storage.PushStore
import app.ui.MainViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.zenronix.us.R
import com.zenronix.us.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StubServerTest
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.time.Duration

/** A push shown and tapped; the push token kept registered with the push server. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest : StubServerTest() {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val pushStore = PushStore(context)

    /**
     * The manifest's startup provider starts WorkManager on a device; Robolectric creates no
     * providers, so each test starts one of its own on this test's application.
     */
    @Before
    fun startWorkManager() {
        // WorkManager counts a network as connected once it is validated, as a device's is.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val configuration = Configuration.Builder().build()
        // The constraint trackers are kept process-wide: built again on this test's application.
        clearTrackers()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
    }

    @After
    fun stopWorkManager() {
        WorkManager.getInstance(context).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
        clearTrackers()
    }

    @Test
    fun aPushIsShownOnItsChannelAndItsTapOpensTheSplashAndTheScreenItNames() {
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("title", "Your week")
            .putExtra("body", "Read what the stars say")
            .putExtra("type_screen_link", "prediction")
            .putExtra("system_push_id", "42")
        Robolectric.buildService(PushMessagingService::class.java, message).create().startCommand(0, 1)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(106)
        assertNotNull(notification)
        val channelId = context.getString(R.string.default_notification_channel_id)
        assertEquals(channelId, notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(channelId).importance)
        assertEquals("Your week", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Read what the stars say", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("prediction", tap.getStringExtra("type_screen_link"))
        assertEquals(42, tap.getIntExtra("system_push_id", 0))

        // The tap opens the splash, which keeps the link and reports the click; the main screen
        // then starts where the link says.
        val userToken = registerUser()
        Robolectric.buildActivity(SplashActivity::class.java, tap).create()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.predictionFragment, MainViewModel().startDestination.destinationId)
        awaitWork("SEND_NOTIFICATION_ID_TASK_NAME") { it.state == WorkInfo.State.SUCCEEDED }
        assertEquals(listOf(42), server.pushClicks(userToken))
    }

    @Test
    fun aNewTokenReachesThePushServerAndReplacesTheOldOne() {
        val userToken = registerUser()

        newToken("token-one")
        awaitWork("SEND_FCM_TOKEN_TASK_NAME") { it.state == WorkInfo.State.SUCCEEDED }
        assertEquals(setOf("token-one"), server.pushFirebaseTokens(userToken))
        assertTrue(pushStore.preferences.getBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", false))

        newToken("token-two")
        awaitWork("DELETE_FCM_TOKEN_TASK_NAME") { it.state == WorkInfo.State.SUCCEEDED }
        awaitWork("SEND_FCM_TOKEN_TASK_NAME") { it.state == WorkInfo.State.SUCCEEDED }
        assertEquals(setOf("token-two"), server.pushFirebaseTokens(userToken))
        assertTrue(pushStore.preferences.getBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", false))
    }

    @Test
    fun theMainScreensTokenFetchRegistersTheIssuedToken() {
        val userToken = registerUser()

        MainViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        awaitWork("SEND_FCM_TOKEN_TASK_NAME") { it.state == WorkInfo.State.SUCCEEDED }
        assertEquals(setOf(FirebaseMessaging.getInstance().token.result), server.pushFirebaseTokens(userToken))
        assertTrue(pushStore.preferences.getBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", false))
    }

    @Test
    fun aFailedUploadClearsTheSentFlag() {
        // A user token that the push server does not know: the upload is refused (401).
        pushStore.preferences.edit().putString("PREF_KEY_USER_TOKEN", "unknown-user")
            .putBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", true).commit()

        newToken("token-three")
        // After the first refusal the work waits for its one retry, and the flag is cleared.
        awaitWork("SEND_FCM_TOKEN_TASK_NAME") { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 }
        assertFalse(pushStore.preferences.getBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", true))
        WorkManager.getInstance(context).cancelUniqueWork("SEND_FCM_TOKEN_TASK_NAME")
    }

    /** Trackers.setInstance(null), which its @NonNull parameter keeps Kotlin from calling directly. */
    private fun clearTrackers() {
        Trackers::class.java.getMethod("setInstance", Trackers::class.java).invoke(null, null as Any?)
    }

    /** Delivers a new registration token as the messaging service would. */
    private fun newToken(token: String) {
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)
        Robolectric.buildService(PushMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /** Registers a user with the push server and stores its token as the splash does. */
    private fun registerUser(): String {
        val connection = URL(server.baseUrl() + "push/api/v1/users/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write("{\"timeZone\":\"UTC\"}".toByteArray(StandardCharsets.UTF_8)) }
        val body = InputStreamReader(connection.inputStream, StandardCharsets.UTF_8).use { JsonParser.parseReader(it) }
        val userToken = body.asJsonObject.getAsJsonObject("data").get("token").asString
        pushStore.preferences.edit().putString("PREF_KEY_USER_TOKEN", userToken).commit()
        return userToken
    }

    /** Lets WorkManager run (the main looper's clock moves on, for delays) until the unique work matches. */
    private fun awaitWork(name: String, done: (WorkInfo) -> Boolean): WorkInfo {
        val end = System.currentTimeMillis() + 20_000
        var last: WorkInfo? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            last = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().lastOrNull()
            if (last != null && done(last)) {
                return last
            }
            Thread.sleep(50)
        }
        fail("$name did not get there: $last")
        throw AssertionError()
    }
}
