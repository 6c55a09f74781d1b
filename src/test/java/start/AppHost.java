package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of a start: launches the manifest's launcher activity as Android would,
 * starts each activity the app asks for, and runs the main looper while background work (HTTP,
 * coroutines) finishes, until the app settles.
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
}
