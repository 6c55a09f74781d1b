/*
 * Opens the horoscope, life reports and planet screens from home for a stored user and checks what
 * each one shows; the server's lifecycle is handled by the StubServerTest base class. home()
 * launches the app, waits until it rests on HomeFragment and returns MainActivity. The tests then
 * move on through the activity's onTabChanged, onNavigateTo or navController, settling after each
 * step. Expected dates come from day(), in UTC and in the screens' upper-case English format, and
 * expected texts come from planet.json or from the repository.
 */
package com.zenronix.us.ui.horoscope

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonParser
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.HoroscopeList
import com.zenronix.us.ui.home.HomeFragment
import com.zenronix.us.ui.main.MainActivity
import com.zenronix.us.ui.planet.PlanetFragment
import com.zenronix.us.ui.report.DormeNexFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppHost
import start.StubServerTest
import java.io.InputStreamReader
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import zodiac2.ZodiacSignKt

/** The horoscope, life reports and planet screens, opened from home for a stored user. */
@RunWith(RobolectricTestRunner::class)
class HoroscopeScreensTest : StubServerTest() {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @Before
    fun setUp() {
        AppHost.startWorkManagerOnce()
        AppHost.storeUserWithEmptyCache()
    }

    @After
    fun tearDown() {
        host.stop()
    }

    private fun home(): MainActivity {
        // A launch that does not settle on HomeFragment fails here, before any screen is opened
        // from it.
        host.launch().settle(20_000).settleAfter(2)
        assertTrue(host.fragment() is HomeFragment)
        return host.activity() as MainActivity
    }

    private fun settle() {
        host.settleAfter(2)
    }

    /**
     * Three-letter English month, day with no zero padding, comma and four-digit year, all
     * upper-cased; shift -1 is yesterday and 1 is tomorrow.
     */
    private fun day(shift: Long) = LocalDate.now(ZoneOffset.UTC).plusDays(shift)
        .format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)).uppercase(Locale.ENGLISH)

    private fun shownSign(fragment: HoroscopeFragment) =
        fragment.requireView().findViewById<MaterialTextView>(R.id.horoscopeSignTextView).text.toString()

    @Test
    fun theHoroscopeShowsTheStoredSignsThreeDaysThenAnotherSignsAfterAChange() {
        // Tab 0 from home opens the horoscope on its first page.
        home().onTabChanged(0)
        settle()
        val fragment = host.fragment() as HoroscopeFragment
        val days = fragment.adapter.horoscopes.toList()
        assertEquals(listOf("Pisces", "Pisces", "Pisces"), days.map { it.zodiacSign })
        // The pages run today, yesterday, tomorrow, the same order as the home tabs.
        assertEquals(listOf(day(0), day(-1), day(1)), days.map { it.fullDate })
        assertTrue(days.all { it.prediction.isNotBlank() })
        assertEquals(context.getString(R.string.horoscope_pisces), shownSign(fragment))
        // The list's index is 12 for Pisces and 11 for Aquarius, as asserted further down.
        assertEquals(12, fragment.requireView().findViewById<HoroscopeList>(R.id.horoscopeSignList).pressedItem)

        val list = fragment.requireView().findViewById<HoroscopeList>(R.id.horoscopeSignList)
        for ((button, sign) in listOf(R.id.leoButton to "Leo", R.id.aquariusButton to "Aquarius")) {
            list.findViewById<android.view.View>(button).performClick()
            settle()
            val shown = fragment.adapter.horoscopes.toList()
            assertEquals(listOf(sign, sign, sign), shown.map { it.zodiacSign })
            assertEquals(listOf(day(0), day(-1), day(1)), shown.map { it.fullDate })
            // The new sign's predictions must differ from the stored sign's, which shows a new
            // load and not just a relabelled one.
            assertTrue(shown.map { it.prediction } != days.map { it.prediction })
            assertEquals(context.getString(ZodiacSignKt.getSignHoroscopeRes(sign)), shownSign(fragment))
            // Only the pressed button takes the pressed tint; after Aquarius, Leo is back to the
            // default tint.
            assertEquals(list.pressedTintColor, list.findViewById<MaterialButton>(button).backgroundTintList)
        }
        assertEquals(11, list.pressedItem)
        assertEquals(list.defaultTintColor, list.findViewById<MaterialButton>(R.id.leoButton).backgroundTintList)
        // The highlighted button again changes nothing: no new load.
        val state = fragment.viewModel.horoscopes.value
        list.findViewById<android.view.View>(R.id.aquariusButton).performClick()
        settle()
        assertTrue(state === fragment.viewModel.horoscopes.value)
        assertEquals(11, list.pressedItem)

        // The back arrow leads home.
        fragment.requireView().findViewById<android.view.View>(R.id.horoscopeBackArrow).performClick()
        settle()
        assertTrue(host.fragment() is HomeFragment)
    }

    @Test
    fun theHoroscopeOpensOnThePageChosenAtHomeAndTomorrowLeadsAnUnsubscribedUserToThePaywall() {
        val activity = home()
        activity.onTabChanged(1)
        settle()
        val fragment = host.fragment() as HoroscopeFragment
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.horoscopeViewPager)
        assertEquals(1, pager.currentItem)

        // For an unsubscribed user, turning the pager to tomorrow sends the nav controller to the
        // paywall.
        pager.currentItem = HoroscopeFragment.TOMORROW
        settle()
        assertEquals(R.id.paywallFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun theLifeReportsShowTheFourReportsWholeOnThePageChosenAtHome() {
        val activity = home()
        val repository = (ComponentHolder.appComponent as AppComponentImpl).getHomeRepository()
        // A stored first report of two sentences: split after the period past its middle.
        val split = "One two three four five. Six seven eight."
        // Only the first report is replaced and the others are stored back unchanged. runBlocking
        // is needed because the repository calls suspend.
        runBlocking { repository.saveReports(repository.getDormeNex().mapIndexed { i, it -> if (i == 0) it.copy(report = split) else it }) }
        // Page 2 is chosen at home, and the reports screen must open on it.
        activity.onNavigateTo(2)
        settle()
        val fragment = host.fragment() as DormeNexFragment
        assertEquals(2, fragment.requireView().findViewById<ViewPager2>(R.id.dormeNexViewPager).currentItem)
        val pages = fragment.adapter.reports.toList()
        assertEquals(context.resources.getStringArray(R.array.reportTitles).toList(), pages.map { it.title })
        assertEquals("Six seven eight.", pages[0].bottomReport)
        val texts = runBlocking { repository.getDormeNex() }.map { it.report }
        assertEquals(4, texts.size)
        for (i in pages.indices) {
            assertTrue(pages[i].topReport.isNotEmpty())
            // The top part is never empty, and top + space + bottom must give back the stored text
            // exactly; the space is added only when there is a bottom part.
            assertEquals(texts[i], pages[i].topReport + (if (pages[i].bottomReport.isEmpty()) "" else " " + pages[i].bottomReport))
        }
    }

    @Test
    fun thePlanetScreenShowsTheArticlesOfTheStoredSign() {
        val activity = home()
        // The planet screen is reached by the action from home's own nav controller.
        NavHostFragment.findNavController(host.fragment()!!).navigate(R.id.action_home_to_planet)
        settle()
        assertEquals(R.id.planetFragment, activity.navController.currentDestination!!.id)
        val fragment = host.fragment() as PlanetFragment
        val pisces = JsonParser.parseReader(InputStreamReader(javaClass.getResourceAsStream("/stubs/data/planet.json")))
            .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("nameSign").asString == "Pisces" }
        val articles = pisces.getAsJsonArray("articles").map { it.asJsonObject.get("description").asString }
        // The articles are shown in the data file's order, each separated from the next by a blank
        // line.
        assertEquals(articles.joinToString("\n\n"),
            fragment.requireView().findViewById<MaterialTextView>(R.id.planetArticleTextView).text.toString())

        // The back arrow returns to home.
        fragment.requireView().findViewById<android.view.View>(R.id.planetBackArrow).performClick()
        settle()
        assertTrue(host.fragment() is HomeFragment)
    }
}
