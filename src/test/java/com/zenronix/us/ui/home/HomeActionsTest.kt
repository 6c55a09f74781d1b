/*
 * Drives the app from the launcher into the home screen under Robolectric, with a stub server, a
 * stored user and an empty cache. The tests cover the emotion choice kept for the day, the
 * two-sign picker leading to compatibility, the footer legal pages, and clearing the cache back to
 * the questionnaire. They also cover the paywall entry points, the bottom bar, and the day's rates
 * kept across restarts. Each test builds its own host; a restart is simulated by stopping that
 * host and launching a new one.
 */
package com.zenronix.us.ui.home

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import app.storage.DiagramDayPrefs
import app.storage.StepStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.ui.info.InfoFragment
import com.zenronix.us.ui.main.MainActivity
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import stubs.server.StubServer
import java.time.Duration

/** The bottom bar and the home screen's own actions, for a stored user, through the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A var so a test can replace it with a fresh host to simulate a restart of the app.
     */
    private var host = AppHost()
    private var server: StubServer? = null
    /**
     * Read through the current component on each use, not captured when the test object is built.
     */
    private val database get() = (ComponentHolder.appComponent as AppComponentImpl).getHomeRepository().database

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.startWorkManagerOnce()
        AppHost.storeUserWithEmptyCache()
        // Clears any emotion chosen by an earlier test, so every test starts with all four icons
        // shown.
        context.getSharedPreferences("PREF_EMOTION", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @After
    fun tearDown() {
        // Test purchases are set statically, so a subscriber set up by one test must not leak into
        // the next.
        BillingClient.setTestPurchases(null)
        host.stop()
        AppHost.stopServer(server)
    }

    private fun home(): HomeFragment {
        // The launch must end with MainActivity showing HomeFragment, or the test fails here.
        host.launch().settle(20_000).settleAfter(3)
        assertTrue(host.activity() is MainActivity)
        return host.fragment() as HomeFragment
    }

    /**
     * Moves the main looper's clock forward, running the delayed messages that fall due in that
     * time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun click(fragment: HomeFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        idle(1)
    }

    /**
     * The most recently opened dialog, taken to be the one the last click showed.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun chooseSign(fragment: HomeFragment, arrowId: Int, radioId: Int) {
        click(fragment, arrowId)
        dialog().findViewById<RadioGroup>(R.id.selectingSignRadioGroup)!!.check(radioId)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
    }

    /**
     * Counts rows with raw SQL through Room's open helper, so no DAO is involved.
     */
    private fun rows(table: String): Int =
        database.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun aChosenEmotionIsStoredAndShownAgainOnTheNextStartThatDay() {
        val first = home()
        val emotion = first.requireView().findViewById<View>(R.id.homeEmotionView)
        val icons = listOf(R.id.emotionImageView1, R.id.emotionImageView2, R.id.emotionImageView3, R.id.emotionImageView4)
        assertTrue(icons.all { emotion.findViewById<View>(it).visibility == View.VISIBLE })

        // Tapping the second icon stores type 2 and today's day of the month.
        click(first, R.id.emotionImageView2)

        val prefs = context.getSharedPreferences("PREF_EMOTION", Context.MODE_PRIVATE)
        assertEquals(2, prefs.getInt("PREF_TYPE_EMOTION", 0))
        // Only the day of the month is kept, which is how the choice is tied to that day.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), prefs.getInt("PREF_EMOTION_RATE_DAY", 0))

        host.stop()
        host = AppHost()
        // A new host on the same day must show only the chosen icon and its matching text.
        val second = home()
        val shown = second.requireView().findViewById<View>(R.id.homeEmotionView)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE), icons.map { shown.findViewById<View>(it).visibility })
        assertEquals(context.getString(R.string.home_just_click_text_2),
            shown.findViewById<MaterialTextView>(R.id.titleEmotionToast).text.toString())
    }

    @Test
    fun twoChosenSignsOpenTheCompatibilityScreenWithBoth() {
        val fragment = home()
        // Radio buttons 5 and 7 are expected to select Leo and Libra.
        chooseSign(fragment, R.id.userArrowHomeImageView, R.id.signRadioButton5)
        chooseSign(fragment, R.id.partnerArrowHomeImageView, R.id.signRadioButton7)
        assertEquals(context.getString(R.string.horoscope_leo),
            fragment.requireView().findViewById<MaterialTextView>(R.id.userZodiacHomeTextView).text.toString())
        assertEquals(context.getString(R.string.horoscope_libra),
            fragment.requireView().findViewById<MaterialTextView>(R.id.partnerZodiacHomeTextView).text.toString())

        click(fragment, R.id.continueCompatibilityButton)

        val nav = NavHostFragment.findNavController(fragment)
        // The compatibility destination is looked up from the home node's action rather than named
        // directly.
        val compatibility = nav.graph.findNode(R.id.homeFragment)!!.getAction(R.id.action_home_to_compatibility)!!.destinationId
        assertEquals(compatibility, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        // Both the untranslated sign name and its translated label travel as arguments.
        assertEquals("Leo", args.getString("compatibility_user_sign_key"))
        assertEquals(context.getString(R.string.horoscope_leo), args.getString("compatibility_user_translate_sign_key"))
        assertEquals("Libra", args.getString("compatibility_partner_sign_key"))
        assertEquals(context.getString(R.string.horoscope_libra), args.getString("compatibility_partner_translate_sign_key"))
    }

    @Test
    fun eachFooterLinkOpensTheLegalPageItNames() {
        val pages = mapOf(
            R.id.privacyPolicyHomeButton to "https://legal.example/PrivacyPolicy.html",
            R.id.termsServiceHomeButton to "https://legal.example/Termsandconditionsofuse.html",
            R.id.subscriptionHomeButton to "https://legal.example/SubscriptionTerms.html",
        )
        val fragment = home()
        val nav = NavHostFragment.findNavController(fragment)
        for ((button, url) in pages) {
            // Fetched again on each pass because the fragment on top changes with each navigation.
            click(host.fragment() as HomeFragment, button)
            val info = host.fragment() as InfoFragment
            // The Robolectric WebView shadow records the last URL loaded, which must be the page
            // for that button.
            assertEquals(url, shadowOf(info.requireView().findViewById<WebView>(R.id.infoWebView)).lastLoadedUrl)
            // Goes back to home before the next button is tried.
            nav.popBackStack()
            idle(1)
        }
    }

    @Test
    fun clearingTheDatabaseEmptiesTheCacheAndReturnsToTheQuestionnaire() {
        val fragment = home()
        // The startup load must have filled both cache tables, or an empty result later would
        // prove nothing.
        assertTrue(rows("daily") > 0 && rows("report") > 0)

        // The update icon asks for confirmation first; its positive button starts the clearing.
        click(fragment, R.id.updateZodiacHomeImageView)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle(5_000)

        assertTrue(host.activity() is QuestionnaireActivity)
        // 0, not the fresh default of 1, shows that the step count was reset.
        assertEquals(0, StepStore(context).getStepCount())
        for (table in listOf("daily", "report", "planet_article", "biorhythms")) {
            assertEquals(table, 0, rows(table))
        }
    }

    @Test
    fun theSignDescriptionTheHandCardTheDiagramsAndTheLockButton() {
        val fragment = home()
        val view = fragment.requireView()
        val nav = NavHostFragment.findNavController(fragment)
        // Resolves an action of the home node to its destination id, so the expectations follow
        // the navigation graph.
        fun target(action: Int) = nav.graph.findNode(R.id.homeFragment)!!.getAction(action)!!.destinationId

        // The sign description.
        click(fragment, R.id.readMoreZodiacSignButton)
        assertEquals(target(R.id.action_home_to_descriptionZodiacSigns), nav.currentDestination!!.id)
        nav.popBackStack()
        idle(1)

        // Without a subscription the diagrams show "-" under the unlock overlay.
        val home = host.fragment() as HomeFragment
        // Gives the diagrams time to load before their text is read.
        idle(3)
        for (id in listOf(R.id.loveDiagramProgressView, R.id.healthDiagramProgressView, R.id.businessDiagramProgressView)) {
            assertEquals("-", home.requireView().findViewById<View>(id).findViewById<MaterialTextView>(R.id.progressTextView).text.toString())
        }
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.premiumDiagramLinearLayout).visibility)
        // No hand analysis stored yet: the card offers the scan, which is behind the paywall.
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.selvelinScanPlanHomeButton).visibility)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.selvelinReadMoreHomeButton).visibility)
        click(home, R.id.selvelinScanPlanHomeButton)
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
        // The scan button sets from_selvelin_key in the paywall's arguments.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("from_selvelin_key"))
        nav.popBackStack()
        idle(1)

        // The lock button opens the paywall with no source flag.
        click(host.fragment() as HomeFragment, R.id.lockDiagramButton)
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
        // Passes when there are no arguments at all, as well as when the key is absent.
        assertTrue(nav.currentBackStackEntry!!.arguments?.containsKey("from_selvelin_key") != true)
    }

    @Test
    fun theBottomBarShowsOnHomeAndStaysAsItsTabsAreTapped() {
        val fragment = home()
        val bar = host.activity().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val nav = NavHostFragment.findNavController(fragment)
        assertEquals(View.VISIBLE, bar.visibility)
        // Each pair is a bottom-bar item and the destination it must lead to; the bar must stay
        // visible after every switch.
        for ((tab, screen) in listOf(R.id.navItem2 to R.id.horoscopeFragment, R.id.navItem1 to R.id.homeFragment)) {
            bar.selectedItemId = tab
            host.settleAfter(1)
            assertEquals(screen, nav.currentDestination!!.id)
            assertEquals(View.VISIBLE, bar.visibility)
        }
    }

    @Test
    fun theDayDiagramsAndTheRateBarShowTheDaysRatesKeptForThatDay() {
        // A subscriber (the diagrams show their numbers), whose stored rates are of an earlier day.
        BillingClient.setTestPurchases(listOf(Purchase("{\"orderId\":\"GPA.0002\",\"productId\":\"ansubt12\","
            + "\"purchaseToken\":\"token-2\",\"purchaseTime\":1700000000000,\"purchaseState\":1,\"acknowledged\":true}", "")))
        val day = DiagramDayPrefs(context).preferences
        // The stored rates belong to a long-past day, so showing the home screen is expected to
        // replace them with today's.
        day.edit().putString("PREF_DIAGRAM_DAY", "2000-01-01").putInt("PREF_SUCCESS_RATE_OF_DAY", 0).putInt("PREF_LOVE_RATE_OF_DAY", 0)
            .putInt("PREF_HEALTH_RATE_OF_DAY", 0).putInt("PREF_BUSINESS_RATE_OF_DAY", 0).commit()
        val diagrams = listOf(R.id.loveDiagramProgressView to "PREF_LOVE_RATE_OF_DAY",
            R.id.healthDiagramProgressView to "PREF_HEALTH_RATE_OF_DAY", R.id.businessDiagramProgressView to "PREF_BUSINESS_RATE_OF_DAY")
        fun shown(): List<String> {
            val view = (host.fragment() as HomeFragment).requireView()
            return diagrams.map { view.findViewById<View>(it.first).findViewById<MaterialTextView>(R.id.progressTextView).text.toString() } +
                view.findViewById<ProgressBar>(R.id.rateHomeProgress).progress.toString()
        }

        home()
        idle(3)
        val first = shown()
        // The stored day must be today's date in yyyy-MM-dd, formatted with the US locale.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date()), day.getString("PREF_DIAGRAM_DAY", ""))
        val stored = diagrams.map { day.getInt(it.second, 0) } + day.getInt("PREF_SUCCESS_RATE_OF_DAY", 0)
        // Each of the three diagram rates and the success rate lies between 38 and 96 inclusive.
        assertTrue(stored.all { it in 38..96 })
        // The views show exactly the stored numbers: the three diagram texts, then the rate bar's
        // progress.
        assertEquals(stored.map { it.toString() }, first)

        // The same day after a restart: the same rates.
        host.stop()
        host = AppHost()
        home()
        idle(3)
        // A restart on the same day reuses the stored rates instead of drawing new ones.
        assertEquals(first, shown())
    }
}
