/*
 * Opens MainActivity as if from a "prediction" push for a user past onboarding, so the app shows
 * PredictionFragment. The test polls until the prediction text has loaded while still hidden,
 * presses a cookie, then advances the main looper until the text shows and the animation view is
 * gone. It then checks that the shown text appears, as a quoted string, in the predictions.json
 * file the server serves.
 */
package com.zenronix.us.ui.prediction;

import android.content.Context;
import android.os.Looper;
import android.view.View;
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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.storage.StepStore;

import start.AppHost;
import start.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pressed cookie plays its animation and reveals a prediction from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        AppHost.startWorkManager(Runnable::run);
        // A stored user opening the app from a "prediction" push.
        new StepStore(context).setStepCount(11);
        // commit() writes at once, so the push screen is stored before the activity reads it.
        context.getSharedPreferences("PREF_PUSHES_STORE", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_TYPE_SCREEN_FROM_PUSH", "prediction").commit();
    }

    @After
    public void tearDown() {
        host.stop();
        AppHost.stopWorkManager();
    }

    @Test
    public void aPressedCookieRevealsAPredictionFromTheStandInServer() throws Exception {
        MainActivity activity = host.open(MainActivity.class);
        // This local hides the AppHost field; tearDown still stops the field.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(fragment instanceof PredictionFragment);
        PredictionFragment prediction = (PredictionFragment) fragment;
        TextView text = (TextView) prediction.getCachedView(R.id.predictionTextView);
        // The text loads off the main thread, so the loop runs the looper and sleeps, up to 200
        // rounds of 25 ms, and stops as soon as text arrives.
        for (int i = 0; i < 200 && text.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The prediction is loaded but stays hidden until a cookie is pressed.
        assertEquals(View.GONE, text.getVisibility());

        prediction.getCachedView(R.id.cookie3View).performClick();
        // Each round moves the looper's clock on by 100 ms, allowing up to 10 seconds of animation
        // time before giving up.
        for (int i = 0; i < 100 && text.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, prediction.getCachedView(R.id.cookiesAnimationView).getVisibility());
        // The path is relative, so it resolves against the working directory of the test run.
        String served = new String(Files.readAllBytes(Paths.get("stubs/data/predictions.json")), "UTF-8");
        assertFalse(text.getText().toString().isEmpty());
        assertTrue(served.contains("\"" + text.getText() + "\""));
    }
}
