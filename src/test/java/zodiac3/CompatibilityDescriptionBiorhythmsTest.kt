package zodiac3

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenronix.us.R
import com.zenronix.us.data.model.biorhythms.SelvitecModel
import com.zenronix.us.ui.custom_view.BiorhythmsView
import com.zenronix.us.ui.biorhythms.BiorhythmsFragment
import com.zenronix.us.ui.compatibility.ZodiacCompatibilityFragment
import com.zenronix.us.ui.descriptionZodiac.DescriptionZodiacSignsFragment
import com.zenronix.us.ui.home.HomeFragment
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
import java.io.InputStreamReader
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

/** The compatibility, sign description and biorhythms screens, opened from home in MainActivity's nav host. */
@RunWith(RobolectricTestRunner::class)
class CompatibilityDescriptionBiorhythmsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val host = AppHost()
    private var server: StubServer? = null
    /**
     * JUnit creates a new instance for each test, so this resource is parsed once per test.
     */
    private val texts: JsonObject = JsonParser.parseReader(
        InputStreamReader(javaClass.getResourceAsStream("/stubs/data/texts.json"))).asJsonObject

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.storeUserWithEmptyCache()
        // commit writes the value synchronously, so the planet is in place before the launch reads
        // it; the description test expects the Sun text.
        context.getSharedPreferences("APP_INFO_GATHERING_STORAGE", Context.MODE_PRIVATE).edit()
            .putString("PREF_PLANET_USER", "Sun").commit()
    }

    @After
    fun tearDown() {
        host.stop()
        AppHost.stopServer(server)
        // AppHost set WorkManager up as the manifest's initializer would; later tests set up their own.
        AppHost.stopWorkManager()
    }

    private fun settle() {
        host.settleAfter(2)
    }

    private fun home(): HomeFragment {
        // If the start settles anywhere other than home, the cast fails here.
        host.launch().settle(20_000).settleAfter(2)
        return host.fragment() as HomeFragment
    }

    private fun open(from: Fragment, action: Int, args: android.os.Bundle? = null): Fragment {
        // Uses the controller of the nav host that holds from, so from must still be attached.
        NavHostFragment.findNavController(from).navigate(action, args)
        settle()
        // The !! throws if nothing is shown once navigation has settled.
        return host.fragment()!!
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /** The stand-in's report for two signs: their elements' relation and their distance. */
    private fun expectedReport(sign: Int, partner: Int): Pair<String, Int> {
        // The names are in zodiac order, so an index is a sign number: 0 is Aries, 2 Gemini, 4 Leo
        // and 11 Pisces.
        val names = listOf("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius",
            "Capricorn", "Aquarius", "Pisces")
        // A sign's element is its index mod 4, so Aries (0) and Leo (4) are both Fire and Gemini
        // (2) is Air.
        val elements = listOf("Fire", "Earth", "Air", "Water")
        // The distance wraps around the circle and runs from 0 to 6: for Aries (0) and Pisces (11)
        // it is min(11, 1) = 1.
        val distance = minOf(abs(sign - partner), 12 - abs(sign - partner))
        // Distances 0 and 4 are "same", 2 and 6 are "complementary", and every odd distance is
        // "challenging".
        val relation = if (distance % 4 == 0) "same" else if (distance % 2 == 0) "complementary" else "challenging"
        val table = texts.getAsJsonObject("compatibility")
        val report = "${names[sign]} (${elements[sign % 4]}) and ${names[partner]} (${elements[partner % 4]}): " +
            table.getAsJsonObject("elements").get(relation).asString + " " + table.getAsJsonArray("distances")[distance].asString
        val base = mapOf("same" to 80, "complementary" to 70, "challenging" to 45).getValue(relation)
        // The percentage is the relation's base plus an offset indexed by distance: Aries and Leo
        // (distance 4, same) give 80 + 12 = 92, and Aries and Gemini (distance 2, complementary)
        // give 70 + 12 = 82.
        return report to base + intArrayOf(-5, 5, 12, 0, 12, 3, -2)[distance]
    }

    @Test
    fun compatibilityShowsTheServersReportForTwoSignsAndReloadsWhenOneChanges() {
        // Both the sign and its translated name are passed; the partner's translated name is the
        // one shown in the partner field.
        val args = android.os.Bundle().apply {
            putString("compatibility_user_sign_key", "Aries")
            putString("compatibility_user_translate_sign_key", "Aries")
            putString("compatibility_partner_sign_key", "Leo")
            putString("compatibility_partner_translate_sign_key", "Leo")
        }
        val screen = open(home(), R.id.action_home_to_compatibility, args)
        assertTrue(screen is ZodiacCompatibilityFragment)
        val (ariesLeo, ariesLeoPercent) = expectedReport(0, 4)
        assertEquals(ariesLeo, text(screen, R.id.descriptionSignCompatibilityTextView))
        assertEquals("$ariesLeoPercent%", text(screen, R.id.percentSignCompatibilityTextView))
        assertEquals("Leo", text(screen, R.id.partnerSignNameTextView))

        // The partner's arrow opens the sign picker; choosing Gemini reloads the report.
        screen.requireView().findViewById<android.view.View>(R.id.partnerArrowImageView).performClick()
        // Runs the click's pending main-thread work so that the picker dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RadioButton>(R.id.signRadioButton3)!!.performClick()
        // Only the positive button applies the choice, and settle then lets the report reload.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val (ariesGemini, ariesGeminiPercent) = expectedReport(0, 2)
        assertEquals(ariesGemini, text(screen, R.id.descriptionSignCompatibilityTextView))
        assertEquals("$ariesGeminiPercent%", text(screen, R.id.percentSignCompatibilityTextView))

        // Share hands the share text to the system's chooser.
        screen.requireView().findViewById<android.view.View>(R.id.compatibilityShareButton).performClick()
        // The chooser is started through the application, so its shadow records it; the SEND
        // intent sits inside as EXTRA_INTENT.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(context.getString(R.string.sign_compatibility_share), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun descriptionShowsTheStoredSignsTextAndASecondOpeningReadsItFromTheDatabase() {
        val start = home()
        val first = open(start, R.id.action_home_to_descriptionZodiacSigns)
        assertTrue(first is DescriptionZodiacSignsFragment)
        // The stand-in's general sign report for the Sun of a 5 March birth date: Pisces.
        val expected = texts.getAsJsonObject("planets").get("Sun").asString + " In Pisces it works in a " +
            texts.getAsJsonObject("signs").getAsJsonObject("Pisces").get("style").asString + " way."
        assertEquals("Pisces", text(first, R.id.descriptionZodiacNameTextView))
        assertEquals(expected, text(first, R.id.descriptionZodiacTextView))

        // Returns to home, whose fragment the second opening then starts from.
        NavHostFragment.findNavController(first).popBackStack()
        settle()
        // With the server gone, the second screen can only show the text if it was stored during
        // the first opening.
        server!!.stop()
        server = null
        val second = open(host.fragment()!!, R.id.action_home_to_descriptionZodiacSigns)
        // A distinct instance shows that the text was loaded again rather than kept by the first
        // fragment.
        assertTrue(second is DescriptionZodiacSignsFragment && second !== first)
        assertEquals(expected, text(second, R.id.descriptionZodiacTextView))
    }

    @Test
    fun biorhythmsShowTheThreeCyclesOfTheStoredBirthDate() {
        val screen = open(home(), R.id.action_home_to_biorhythms)
        assertTrue(screen is BiorhythmsFragment)
        // The stand-in's formula: sin(2*pi*t/P) in percent for t days since birth.
        val t = ChronoUnit.DAYS.between(LocalDate.of(1990, 3, 5), LocalDate.now(ZoneOffset.UTC))
        // For example, with period 28 and t = 7 this gives sin(pi/2) = 1, which is 100.
        fun percent(period: Int) = (100 * sin(2 * PI * t / period)).roundToInt()
        for ((prefix, period) in listOf("emotion" to 28, "physical" to 23, "intellectual" to 33)) {
            val view = screen.requireView()
            // The ids are looked up from names built with the prefix; a name that is missing gives
            // 0, and findViewById then finds nothing.
            val percentId = context.resources.getIdentifier(prefix + "PercentDetailTextView", "id", context.packageName)
            val progressId = context.resources.getIdentifier(prefix + "DetailProgress", "id", context.packageName)
            assertEquals("${percent(period)}%", view.findViewById<TextView>(percentId).text.toString())
            // The bar holds the absolute value, so a negative cycle still fills it.
            assertEquals(abs(percent(period)), view.findViewById<ProgressBar>(progressId).progress)
        }
        // Three negative values: each mirrored bar shows its own progress.
        val biorhythms = screen.requireView().findViewById<BiorhythmsView>(R.id.biorhythmsView)
        biorhythms.setSelvitecValue(SelvitecModel(-60, -30, -90, -60))
        // Advances the main looper's clock by a second so that the view's delayed work runs before
        // the levels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (prefix in listOf("emotion", "physical", "intellectual")) {
            val bar = biorhythms.findViewById<ProgressBar>(context.resources.getIdentifier(prefix + "DetailProgress", "id", context.packageName))
            // The drawable's level runs from 0 to 10000 in proportion to progress over max: with a
            // max of 100, a progress of 60 should give 6000.
            assertEquals((bar.progress / bar.max.toFloat() * 10000).toInt(), bar.progressDrawable.level)
        }

        // The arrows open and close the explanation.
        val text = screen.requireView().findViewById<TextView>(R.id.whatBiorhythmsTextView)
        screen.requireView().findViewById<android.view.View>(R.id.selvitecClosesArrow).performClick()
        // Lets the opening run before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(android.view.View.VISIBLE, text.visibility)
        screen.requireView().findViewById<android.view.View>(R.id.biorhythmsOpenArrow).performClick()
        // No idling comes before this check, so the hiding has to take effect during the click
        // itself.
        assertEquals(android.view.View.GONE, text.visibility)
    }
}
