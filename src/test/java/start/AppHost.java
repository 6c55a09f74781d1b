package start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.inject.AppComponentImpl;
import app.inject.ComponentHolder;
import app.storage.RatingStore;
import app.storage.StepStore;
import com.zenronix.us.data.database.AppRoomDatabaseService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of a start: launches the manifest's launcher activity as Android would,
 * starts each activity the app asks for, and runs the main looper while background work (HTTP,
 * coroutines) finishes, until the app settles. Its static members are the set-up that the app
 * tests share: the stand-in server, WorkManager, the Room cache and a stored user.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> current;
    private long lastTick;

    /** Launches the activity that the manifest names for MAIN/LAUNCHER. */
    public AppHost launch() throws ClassNotFoundException {
        // On a device the merged manifest's startup provider sets up WorkManager before the app
        // runs; Robolectric reads the app's own manifest only, so the host does that part.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return this;
    }

    /** Builds, creates, starts and resumes the given activity (Robolectric's setup()) as the current one. */
    public <T extends Activity> T open(Class<T> type) {
        current = Robolectric.buildActivity(type).setup();
        return type.cast(current.get());
    }

    /** Moves the main looper's clock on by the given seconds (timed work runs), then settles for up to 5 seconds. */
    public AppHost settleAfter(long seconds) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return settle(5_000);
    }

    /** Runs the app until no new activity starts and the main looper stays idle for quietMillis. */
    public AppHost settle(long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || dueWithin(3_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passedMillis()));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            Thread.sleep(20);
        }
        return this;
    }

    /** Whether the main looper holds a task that falls due within the given millis of the app's clock (a past one that idle() left is blocked, not due). */
    private static boolean dueWithin(long millis) {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        long wait = next.toMillis() - SystemClock.uptimeMillis();
        return !next.isZero() && wait > 0 && wait <= millis;
    }

    /** The real time since the last call: the app's clock runs as the host's does, so its delays end. */
    private long passedMillis() {
        long now = System.currentTimeMillis();
        long passed = lastTick == 0 ? 0 : now - lastTick;
        lastTick = now;
        return passed;
    }

    public Activity activity() {
        return current.get();
    }

    /** The fragment shown by the activity's navigation host, or null. */
    public Fragment fragment() {
        if (!(activity() instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment host : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (shown != null) {
                return shown;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews, in layout order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), texts);
        return texts;
    }

    public void stop() {
        if (current != null && !current.get().isDestroyed()) {
            current.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(type, intent).setup();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Starts the stand-in server on a free port and points the app at it (System property stub.server). */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
        return server;
    }

    /** Clears System property stub.server and stops the server, if one still runs. */
    public static void stopServer(StubServer server) {
        System.clearProperty("stub.server");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts WorkManager with the given executor, as the manifest's startup provider would on a
     * device (Robolectric creates no providers).
     */
    public static void startWorkManager(Executor executor) {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(executor).build());
    }

    /** As startWorkManager on a single thread, but keeps a WorkManager that an earlier test of this JVM left set up. */
    public static void startWorkManagerOnce() {
        try {
            startWorkManager(Executors.newSingleThreadExecutor());
        } catch (IllegalStateException alreadyStarted) {
            // kept from an earlier test of this JVM
        }
    }

    /** Drops the WorkManager that a test (or launch()) set up, so that later tests set up their own. */
    public static void stopWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * Empties the Room cache (the database outlives a test in this JVM) and stores the user of the
     * home tests as the questionnaire leaves one (step 11): Mira, born on 5 March 1990, Pisces,
     * time zone offset 0.
     */
    public static void storeUserWithEmptyCache() throws InterruptedException {
        AppRoomDatabaseService database = ((AppComponentImpl) ComponentHolder.appComponent).getHomeRepository().getDatabase();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> database.clearAll(continuation));
        Context context = RuntimeEnvironment.getApplication();
        new StepStore(context).setStepCount(11);
        context.getSharedPreferences("APP_INFO_GATHERING_STORAGE", Context.MODE_PRIVATE).edit()
                .putString("PREF_NAME_USER", "Mira")
                .putInt("PREF_DAY_BIRTH_USER", 5).putInt("PREF_MONTH_BIRTH_USER", 3).putInt("PREF_YEAR_BIRTH_USER", 1990)
                .putString("PREF_ZODIAC_SIGN_USER", "Pisces")
                .putFloat("PREF_PLACE_TIME_ZONE_USER", 0f)
                .commit();
        // Asked once for the rating already (the dialog writes the flag as it opens): home offers it again from the third start on.
        new RatingStore(context).getPreferences().edit().putBoolean("PREF_FIRST_ESTIMATE", false).commit();
    }

    /** Runs the main looper's due tasks the given number of times. */
    public static void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
