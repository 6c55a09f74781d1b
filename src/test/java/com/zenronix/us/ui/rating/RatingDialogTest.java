/*
 * Opens the rate-the-app dialog and checks where low and high ratings lead, what gets stored, and
 * on which starts the app asks again. open() opens MainActivity and navigates straight to the
 * dialog, while startOnHome() does a full launcher start and stops the app again, so each call is
 * a separate start. dialogOf finds the dialog among the nav host's child fragments. The time of
 * the last evaluation is read from RatingStore's preferences, where 0 means none is stored.
 */
package com.zenronix.us.ui.rating;

import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.RatingStore;
import app.storage.StepStore;

import start.AppHost;
import start.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate-the-app dialog, opened at its destination in MainActivity's graph. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        AppHost.startWorkManager(Runnable::run);
        // Set before every test, so MainActivity does not start on an onboarding step.
        new StepStore(context).setStepCount(9);
    }

    @After
    public void tearDown() {
        host.stop();
        AppHost.stopWorkManager();
    }

    private static void settle() {
        AppHost.idle(20);
    }

    private RatingDialog open() {
        MainActivity activity = host.open(MainActivity.class);
        settle();
        activity.navController.navigate(R.id.ratingDialog);
        settle();
        return dialogOf(activity);
    }

    private static RatingDialog dialogOf(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // Every child fragment is scanned rather than only the primary one, and the search fails
        // with an error if none is a RatingDialog.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RatingDialog) {
                return (RatingDialog) fragment;
            }
        }
        throw new AssertionError("no rating dialog");
    }

    private long evaluationTime() {
        return new RatingStore(context).getPreferences().getLong("PREF_LAST_EVALUATION_TIME", 0L);
    }

    @Test
    public void aNewUserIsAskedOnTheFirstStartThenNeverOnceRatedOrOnTheFourthAfterAskLater() throws Exception {
        AppHost.storeUserWithEmptyCache();
        // Clearing the rating preferences makes the user count as never asked.
        ratingPrefs().clear().commit();
        // On the first start the dialog opens; five stars launch the store, and reading the next
        // started activity takes that intent off the queue.
        assertEquals(R.id.ratingDialog, startOnHome(dialog -> {
            ((RatingBar) dialog.findCachedViewById(R.id.ratingDialogRatingBar)).setRating(5f);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }));
        // Once the user has rated, the next start lands on home.
        assertEquals(R.id.homeFragment, startOnHome(null));

        ratingPrefs().clear().commit();
        assertEquals(R.id.ratingDialog, startOnHome(dialog -> dialog.findCachedViewById(R.id.ratingDialogLaterButton).performClick()));
        // After "later", starts 2 and 3 land on home and start 4 shows the dialog again.
        for (int start = 2; start <= 4; start++) {
            assertEquals(start == 4 ? R.id.ratingDialog : R.id.homeFragment, startOnHome(null));
        }
    }

    private android.content.SharedPreferences.Editor ratingPrefs() {
        return new RatingStore(context).getPreferences().edit();
    }

    /** Starts the app from the launcher, answers the dialog if it opened on home, and returns the destination it opened on. */
    private int startOnHome(java.util.function.Consumer<RatingDialog> answer) throws Exception {
        // Each call makes a fresh start and stops at the end, so the app counts the next call as a
        // new start.
        host.launch().settle(20_000).settleAfter(3);
        MainActivity activity = (MainActivity) host.activity();
        int destination = activity.navController.getCurrentDestination().getId();
        // The answer runs only if the dialog opened; the value returned is the destination seen
        // before answering.
        if (answer != null && destination == R.id.ratingDialog) {
            answer.accept(dialogOf(activity));
            settle();
        }
        host.stop();
        return destination;
    }

    @Test
    public void threeStarsOpenTheFeedbackFormAndSendingStoresTheEvaluationTime() {
        RatingDialog dialog = open();
        ((RatingBar) dialog.findCachedViewById(R.id.ratingDialogRatingBar)).setRating(3f);
        settle();
        assertEquals(android.view.View.GONE, dialog.findCachedViewById(R.id.ratingDialogLayout).getVisibility());
        assertEquals(android.view.View.VISIBLE, dialog.findCachedViewById(R.id.feedbackRatingDialogLayout).getVisibility());
        assertFalse(dialog.findCachedViewById(R.id.feedbackRatingDialogSendButton).isEnabled());
        assertEquals(0L, evaluationTime());

        ((TextView) dialog.findCachedViewById(R.id.feedbackRatingDialogCommentEditText)).setText("More signs, please");
        settle();
        assertTrue(dialog.findCachedViewById(R.id.feedbackRatingDialogSendButton).isEnabled());
        // Taken before the tap, so the stored time must be no earlier than this.
        long before = System.currentTimeMillis();
        dialog.findCachedViewById(R.id.feedbackRatingDialogSendButton).performClick();
        settle();
        assertTrue(evaluationTime() >= before);
        assertEquals(android.view.View.VISIBLE, dialog.findCachedViewById(R.id.successfulFeedbackRatingDialogMessage).getVisibility());
    }

    @Test
    public void fiveStarsOpenTheStoreLink() {
        RatingDialog dialog = open();
        long before = System.currentTimeMillis();
        ((RatingBar) dialog.findCachedViewById(R.id.ratingDialogRatingBar)).setRating(5f);
        settle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link is the market URI built from the app's own package name.
        assertEquals("market://details?id=" + context.getPackageName(), started.getDataString());
        assertTrue(evaluationTime() >= before);
        // The dialog must have been dismissed after the store opened.
        assertFalse(dialog.isAdded());
    }
}
