/*
 * Walks QuestionnaireActivity through its screens under Robolectric by clicking views and typing,
 * then checks the stored answers and the activity started next. Choosing a language starts the
 * splash and then calls System.exit, so the companion installs a SecurityManager for the class
 * that turns exit into an exception and removes it afterwards. run moves the main looper's clock
 * and runs due tasks; runUntil repeats that against a real-time deadline for work done on other
 * threads. step reads the current screen from the navigation host, and chooseLanguage lays out the
 * language list so its rows exist before one is clicked.
 */
package questionnaire

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.horoscope.ui.BaseHoroscopeFragment
import app.storage.LanguageStore
import app.storage.StepStore
import app.storage.UserInfoStore
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.zenronix.us.R
import com.zenronix.us.ui.main.MainActivity
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity
import com.zenronix.us.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StubServerTest
import java.time.Duration

/** The questionnaire walked through its screens as a user does: choose, type, Next. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest : StubServerTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun refuseExit() {
            // The language step ends the process (System.exit) after starting the splash; the
            // test's JVM stays.
            @Suppress("DEPRECATION")
            System.setSecurityManager(object : SecurityManager() {
                // Every other permission check passes, so only System.exit is blocked; a bare
                // SecurityManager would refuse ordinary operations the tests need.
                override fun checkPermission(perm: java.security.Permission?) {}
                // The exception unwinds the code that called exit, with the status in its message,
                // instead of ending the JVM.
                override fun checkExit(status: Int) = throw SecurityException("exit $status")
            })
        }

        @JvmStatic
        @AfterClass
        fun allowExit() {
            // Leaves no manager installed, so test classes run later in the same JVM can exit
            // normally.
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * idleFor moves the clock and runs the timed tasks that fall due; the second idle runs tasks
     * those posted at the new time. With the default 0 only already due tasks run.
     */
    private fun run(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (HTTP answers come on other threads). */
    private fun runUntil(condition: () -> Boolean) {
        // Ten seconds of real time; each round moves the looper 50 ms and sleeps 20 ms so other
        // threads can post their results. The closing assert fails the test on timeout rather than
        // letting it go on.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            run(50)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * The !! operators throw if the container holds no fragment or its child manager has no
     * primary navigation fragment.
     */
    private fun QuestionnaireActivity.step(): Fragment =
        supportFragmentManager.findFragmentById(R.id.questionnaireContainer)!!
            .childFragmentManager.primaryNavigationFragment!!

    private fun openQuestionnaire(): QuestionnaireActivity {
        // setup() creates, starts and resumes the activity; run() then executes what those
        // callbacks posted.
        val activity = Robolectric.buildActivity(QuestionnaireActivity::class.java).setup().get()
        run()
        return activity
    }

    private fun chooseLanguage(activity: QuestionnaireActivity, name: String) {
        val list = activity.step().requireView().findViewById<RecyclerView>(R.id.languageRecyclerView)
        // A RecyclerView creates no row views until it is measured and laid out; only rows placed
        // in the 1000 by 2000 box are searched, and first throws if none shows the name.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.langTextView).text == name }
        row.findViewById<View>(R.id.langLayout).performClick()
        activity.step().requireView().findViewById<MaterialButton>(R.id.languageNextButton).performClick()
        // The restart: the splash is started, then System.exit (refused above) ends the coroutine.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
    }

    @Test
    fun choosingALanguageRestartsIntoIt() {
        val activity = openQuestionnaire()
        assertEquals("LanguageFragment", activity.step().javaClass.simpleName)
        chooseLanguage(activity, "Deutsch")
        assertEquals("de", LanguageStore.getLanguage())
        // nextStartedActivity removes the intent it returns, so each started activity is read
        // once.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nameStepEnablesNextForANameOfTwoCharactersThatIsNotBlank() {
        // A stored count of 6 makes the questionnaire open at the name step, skipping the earlier
        // screens.
        StepStore(app).setStepCount(6)
        val activity = openQuestionnaire()
        val view = activity.step().requireView()
        val next = view.findViewById<MaterialButton>(R.id.nameUserNextButton)
        val name = view.findViewById<TextInputEditText>(R.id.nameEditText)
        // Three spaces are blank, so Next stays off; "A" is too short; "Al" enables it; clearing
        // the text turns it off again.
        name.setText("   ")
        run()
        assertFalse(next.isEnabled)
        name.setText("A")
        run()
        assertFalse(next.isEnabled)
        name.setText("Al")
        run()
        assertTrue(next.isEnabled)
        name.setText("")
        run()
        assertFalse(next.isEnabled)
    }

    @Test
    fun wholeQuestionnaireEndsOnTheMainScreenWithEachAnswerStored() {
        // Language, then the restart (a new questionnaire activity) goes on at the gender step.
        chooseLanguage(openQuestionnaire(), "Español")
        // Discards the splash intent from the restart, so the check at the end reads the
        // MainActivity intent instead.
        shadowOf(app).nextStartedActivity
        // A fresh activity plays the restarted questionnaire; with the language stored it opens at
        // the gender step.
        val activity = openQuestionnaire()
        assertEquals("GenderUserFragment", activity.step().javaClass.simpleName)
        activity.step().requireView().findViewById<View>(R.id.mailLayout).performClick()
        // 400 ms of looper time lets the timed work after a choice run before the next step is
        // checked.
        run(400)

        assertEquals("CookieFragment", activity.step().javaClass.simpleName)
        val cookie = activity.step() as BaseHoroscopeFragment
        cookie.requireView().findViewById<View>(R.id.cookie2View).performClick()
        // The dialog opens only after work the click starts, so this waits until it shows before
        // pressing its positive button.
        runUntil { cookie.alertDialog?.isShowing == true }
        cookie.alertDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        run(400)

        assertEquals("ZodiacSignFragment", activity.step().javaClass.simpleName)
        activity.step().requireView().findViewById<View>(R.id.ariesPassiveImageView).performClick()
        run(400)

        assertEquals("SelectFingerFragment", activity.step().javaClass.simpleName)
        activity.step().requireView().findViewById<View>(R.id.fingerRingButton).performClick()
        run(400)

        assertEquals("UserNameFragment", activity.step().javaClass.simpleName)
        // Back twice, then a new sign and a finger again: each choice moves on again.
        activity.step().requireView().findViewById<View>(R.id.nameUserBackButton).performClick()
        run()
        activity.step().requireView().findViewById<View>(R.id.fingerBackButton).performClick()
        run()
        assertEquals("ZodiacSignFragment", activity.step().javaClass.simpleName)
        activity.step().requireView().findViewById<View>(R.id.leoPassiveImageView).performClick()
        run(400)
        assertEquals("SelectFingerFragment", activity.step().javaClass.simpleName)
        // The later sign replaces the earlier one in UserInfoStore.
        assertEquals("Leo", UserInfoStore(app).zodiacSign)
        activity.step().requireView().findViewById<View>(R.id.fingerIndexButton).performClick()
        run(400)

        assertEquals("UserNameFragment", activity.step().javaClass.simpleName)
        val view = activity.step().requireView()
        view.findViewById<TextInputEditText>(R.id.nameEditText).setText("Ann")
        run()
        view.findViewById<MaterialButton>(R.id.nameUserNextButton).performClick()
        run()

        // Pressing Next with a valid name starts MainActivity, the only intent left after the
        // splash one was taken.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val info = UserInfoStore(app)
        assertEquals("es", LanguageStore.getLanguage())
        // The -1 default tells a missing value apart from the one the gender choice stored.
        assertEquals(1, info.preferences.getInt("PREF_GENDER_USER", -1))
        assertEquals("Leo", info.zodiacSign)
        assertEquals("Ann", info.name)
        // The final count matches what HandAnalysisTest seeds for a user past the questionnaire.
        assertEquals(9, StepStore(app).stepCount)
    }
}
