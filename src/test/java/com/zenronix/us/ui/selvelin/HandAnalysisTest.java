/*
 * Drives MainActivity under Robolectric for a subscribed user whose hand analysis is not yet
 * passed: the third bottom tab leads to the hand-scan screen, and its button marks the analysis
 * passed and moves on to SelvelinFragment. setUp runs WorkManager jobs inline and seeds the step
 * count and the subscription flag before any activity opens. tearDown destroys the activity and
 * drops WorkManager so later tests set up their own. settleUntil alternates looper idling with
 * short real sleeps, because the article list fills from server work that finishes outside the
 * main looper. current reads whichever fragment the navigation host shows.
 */
package com.zenronix.us.ui.selvelin;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.storage.SelvelinPrefs;
import app.storage.StepStore;
import app.storage.UserInfoStore;
import app.view.ArticleAdapter;

import start.AppHost;
import start.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hand-analysis tab for a subscribed user who has not scanned the hand yet. */
@RunWith(RobolectricTestRunner.class)
public class HandAnalysisTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Runnable::run executes each WorkManager job on the thread that enqueues it, so queued
        // work is done by the time the enqueue call returns.
        AppHost.startWorkManager(Runnable::run);
        // Nine is the count the full questionnaire run in QuestionnaireTest stores after its last
        // step.
        new StepStore(context).setStepCount(9);
        // A subscribed user, stored as the app stores it after a purchase.
        new UserInfoStore(context).getPreferences().edit().putBoolean("PREF_IS_SUBSCRIBED_USER", true).commit();
    }

    @After
    public void tearDown() {
        host.stop();
        AppHost.stopWorkManager();
    }

    /**
     * Polls at most 200 times with 25 ms sleeps, about 5 seconds of real time, then idles once
     * more so tasks posted during the last check still run. It returns without failing on timeout,
     * so the asserts that follow report the problem.
     */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if mainContainer holds anything but a NavHostFragment; the primary
     * navigation fragment is the current destination.
     */
    private static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Each diagram is an included layout with its own progressTextView, so the search starts from
     * the diagram view to pick the right one of the three.
     */
    private static String diagramValue(Fragment fragment, int id) {
        View diagram = fragment.requireView().findViewById(id);
        return ((TextView) diagram.findViewById(R.id.progressTextView)).getText().toString();
    }

    @Test
    public void theTabGoesToTheHandScanThenToTheArticlesAndDiagrams() throws Exception {
        MainActivity activity = host.open(MainActivity.class);
        // The condition never holds, so this waits the whole polling span and lets start-up work
        // settle before the flag is read.
        settleUntil(() -> false);
        assertFalse(new UserInfoStore(context).getArePassedHandAnalysisProfile());

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navItem3);
        // With the analysis not passed, the third tab lands on handScanFragment, which the next
        // assert checks through the nav controller.
        settleUntil(() -> current(activity) instanceof HandScanFragment);
        assertEquals(R.id.handScanFragment, activity.navController.getCurrentDestination().getId());

        current(activity).requireView().findViewById(R.id.handScanButton).performClick();
        // Waiting on both the fragment type and a non-empty adapter keeps the asserts from running
        // before the server's articles reach the list.
        settleUntil(() -> current(activity) instanceof SelvelinFragment
                && !((ArticleAdapter) ((SelvelinFragment) current(activity)).adapter.getValue()).getArticles().isEmpty());
        SelvelinFragment selvelin = (SelvelinFragment) current(activity);
        assertTrue(new UserInfoStore(context).getArePassedHandAnalysisProfile());

        // The articles of one group from the stand-in server, listed and shown.
        ArticleAdapter adapter = (ArticleAdapter) selvelin.adapter.getValue();
        RecyclerView list = selvelin.requireView().findViewById(R.id.selvelinRecyclerView);
        assertEquals(adapter, list.getAdapter());
        assertFalse(adapter.getArticles().get(0).getDescription().isEmpty());

        // The three diagrams fill a second apart with the stored rates; then the list is revealed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SelvelinPrefs rates = new SelvelinPrefs(context);
        assertEquals(String.valueOf(rates.getSuccessRate()), diagramValue(selvelin, R.id.successDiagramProgressView));
        assertEquals(String.valueOf(rates.getFriendshipRate()), diagramValue(selvelin, R.id.friendshipDiagramProgressView));
        assertEquals(String.valueOf(rates.getLuckRate()), diagramValue(selvelin, R.id.luckDiagramProgressView));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, selvelin.requireView().findViewById(R.id.progressSelvelinPlaceholderView).getVisibility());
    }
}
