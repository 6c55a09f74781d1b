/*
 * Launches the app from the launcher for a stored user with an empty cache, with a local
 * StubServer answering its requests, and checks what HomeFragment shows. setUp starts the server,
 * then WorkManager, then stores the user, so the first load after launch has both a user and a
 * server. Each test reaches the screen through home(), which settles the launch before any view or
 * adapter is read. The second test stops the server part-way and builds a fresh HomeViewModel, so
 * whatever that model holds can only come from what the first load stored.
 */
package com.zenronix.us.ui.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.home.coroutines.ArticleLoaded
import app.home.coroutines.PeriodicHoroscopeLoaded
import app.home.coroutines.ReportsMerged
import app.home.coroutines.SelvitecLoaded
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonParser
import com.zenronix.us.R
import com.zenronix.us.data.model.biorhythms.SelvitecModel
import com.zenronix.us.ui.custom_view.HomeSelvitecView
import com.zenronix.us.ui.main.MainActivity
import homeui.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppHost
import stubs.server.StubServer
import java.io.InputStreamReader
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.Duration
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

/** Home for a stored user, started through the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = AppHost()
    /**
     * Nullable so the cache test can stop the server itself and clear the field; tearDown passes
     * whatever is left to stopServer.
     */
    private var server: StubServer? = null

    @Before
    fun setUp() {
        server = AppHost.startServer()
        // Android would start WorkManager from its initializer, which the manifest leaves out.
        AppHost.startWorkManagerOnce()
        AppHost.storeUserWithEmptyCache()
    }

    @After
    fun tearDown() {
        // The app is stopped before its server, so no screen is still loading when the server goes
        // away.
        host.stop()
        AppHost.stopServer(server)
    }

    private fun home(): HomeFragment {
        // Views are only filled once the server's answers have been applied, so both settle steps
        // must finish before the casts; either cast fails the test if the launch routed anywhere
        // else.
        host.launch().settle(20_000).settleAfter(3)
        assertTrue(host.activity() is MainActivity)
        return host.fragment() as HomeFragment
    }

    /**
     * Reads a MaterialTextView by id; a missing view or one of another type makes the call throw
     * instead of returning text.
     */
    private fun text(fragment: HomeFragment, id: Int) =
        fragment.requireView().findViewById<MaterialTextView>(id).text.toString()

    @Test
    fun homeShowsTheUserTheThreeDaysTheReportsThePlanetAndTheBiorhythms() {
        val fragment = home()

        // Greeting, sign and birth date of the stored user.
        assertEquals(context.getString(R.string.home_hi_text, "Mira"), text(fragment, R.id.helloHomeTextView))
        assertEquals("Pisces", text(fragment, R.id.zodiacHomeTextView))
        // No space after the comma: day, full month, year, then the 12-hour time with a lower-case
        // am or pm.
        assertEquals("5 March,1990/12:00 pm", text(fragment, R.id.userBirthTextView))

        // Today, yesterday and tomorrow from the server, shown in the pager.
        val days = fragment.prognosisAdapter.items
        assertEquals(3, days.size)
        assertTrue(days.all { it.isNotBlank() })
        // Three distinct texts: no two of the pager's days may repeat the same prediction.
        assertEquals(3, days.toSet().size)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<ViewPager2>(R.id.prognosisHomeViewPager).visibility)
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.prognosisHomeTabLayout)
        // Tab index 2 is Tomorrow, which the paywall check at the end selects.
        assertEquals(listOf("Today", "Yesterday", "Tomorrow"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The four life reports with their titles.
        assertEquals(4, fragment.lifeReportAdapter.items.size)
        assertTrue(fragment.lifeReportAdapter.items.all { it.isNotBlank() })
        // The report titles must match the string array entry for entry and in the same order.
        assertEquals(context.resources.getStringArray(R.array.reportTitles).toList(), fragment.lifeReportAdapter.prognoses)

        // The first planet article of the user's sign.
        val planet = JsonParser.parseReader(InputStreamReader(javaClass.getResourceAsStream("/stubs/data/planet.json")))
            .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("nameSign").asString == "Pisces" }
        val article = planet.getAsJsonArray("articles")[0].asJsonObject.get("description").asString
        assertEquals(article, text(fragment, R.id.planetHomeTextView))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.planetHomeTextView).visibility)

        // The biorhythms of the stored birth date: sin(2*pi*t/P) for t days since birth.
        val t = ChronoUnit.DAYS.between(LocalDate.of(1990, 3, 5), LocalDate.now(ZoneOffset.UTC))
        fun percent(period: Int) = (100 * sin(2 * PI * t / period)).roundToInt()
        for ((prefix, period) in listOf("emotion" to 28, "physical" to 23, "intellectual" to 33)) {
            val view = fragment.requireView()
            // The ids are built from names, so each layout must keep names such as
            // emotionPercentTextView and emotionProgress.
            val percentId = context.resources.getIdentifier(prefix + "PercentTextView", "id", context.packageName)
            val progressId = context.resources.getIdentifier(prefix + "Progress", "id", context.packageName)
            assertEquals("${percent(period)}%", view.findViewById<MaterialTextView>(percentId).text.toString())
            // The bar holds only the size of the value: a day at -40% shows progress 40.
            assertEquals(abs(percent(period)), view.findViewById<ProgressBar>(progressId).progress)
        }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.homeSelvitecView).visibility)
        // Three negative values: each mirrored bar shows its own progress.
        val selvitec = fragment.requireView().findViewById<HomeSelvitecView>(R.id.homeSelvitecView)
        // All values are negative, so each bar is drawn on its negative side.
        selvitec.setSelvitecValue(SelvitecModel(-60, -30, -90, -60))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (prefix in listOf("emotion", "physical", "intellectual")) {
            val bar = selvitec.findViewById<ProgressBar>(context.resources.getIdentifier(prefix + "Progress", "id", context.packageName))
            // A drawable's level runs from 0 to 10000, so progress 30 of max 100 must give level
            // 3000.
            assertEquals((bar.progress / bar.max.toFloat() * 10000).toInt(), bar.progressDrawable.level)
        }

        // Tomorrow is behind the paywall for a user without a subscription.
        tabs.selectTab(tabs.getTabAt(2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val nav = NavHostFragment.findNavController(fragment)
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
        // The paywall must be told that it was opened from the tomorrow tab.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("from_tomorrow_key"))
    }

    @Test
    fun aSecondLoadOnTheSameDayComesFromTheCache() {
        val first = home()
        // The values are copied into lists so the second load can be compared with them
        // afterwards.
        val days = first.prognosisAdapter.items.toList()
        val reports = first.lifeReportAdapter.items.toList()
        // Nothing answers from now on, so whatever the second load shows is stored.
        server!!.stop()
        server = null

        val second = HomeViewModel()
        // The new view model is not attached to any fragment; settling only gives its loads time
        // to finish.
        host.settleAfter(3)

        // Each cast throws if that stream holds any other value, so a failed load fails here; the
        // days must also come in the same order.
        assertEquals(days, (second.state.value as PeriodicHoroscopeLoaded).periodicHoroscope.dailyList.map { it.prediction })
        assertEquals(reports, (second.events.value as ReportsMerged).reports)
        assertEquals(text(first, R.id.planetHomeTextView), (second.effects.value as ArticleLoaded).article.description)
        assertTrue(second.homeState.value is SelvitecLoaded)
    }
}
