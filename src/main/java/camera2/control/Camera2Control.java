package camera2.control;

import java.util.concurrent.Executor;

import cameraimpl.CameraControlManager;
import cameraimpl.CompleterHelper;

import config.CaptureConfig;

import coreimpl.MutableOptions;
import coreimpl.OptionConfig;

import futures.FutureAdapter;

/**
 * Holds the capture-request options and the completer that resolves once a capture tagged for it
 * comes back.
 */
public final class Camera2Control {
    public boolean active = false;
    public boolean pendingUpdate = false;
    public FutureAdapter.Completer<Void> pendingCompleter;
    public final CameraControlManager camera;
    public final Executor executor;
    public final Object lock;
    public CaptureConfig.Builder optionsBuilder;
    public final CameraControlManager.ResultListener resultListener;

    public Camera2Control(CameraControlManager camera, Executor executor) {
        Object obj = new Object();
        this.lock = obj;
        this.optionsBuilder = new CaptureConfig.Builder();
        this.resultListener = new CaptureResultListener(this);
        this.camera = camera;
        this.executor = executor;
    }

    public CaptureConfig buildCaptureOptions() {
        // While a completer is pending, its hash code is inserted as the tag option at OPTIONAL
        // priority. CaptureResultListener matches results against that same value.
        synchronized (this.lock) {
            FutureAdapter.Completer<Void> completer = this.pendingCompleter;
            if (completer != null) {
                MutableOptions options = this.optionsBuilder.options;
                OptionConfig.Key tagOption = CaptureConfig.TAG_OPTION;
                Integer valueOf = Integer.valueOf(completer.hashCode());
                OptionConfig.Priority priority = OptionConfig.Priority.OPTIONAL;
                options.insert(tagOption, priority, valueOf);
            }
            return this.optionsBuilder.build();
        }
    }

    public final void applyCompleter(FutureAdapter.Completer<Void> completer) {
        // Marks an update for the session. It stays true when inactive, because the reset below
        // runs only while active.
        this.pendingUpdate = true;
        FutureAdapter.Completer<Void> previous = this.pendingCompleter;
        if (previous == null) {
            previous = null;
        }
        this.pendingCompleter = completer;
        if (this.active) {
            // The session is reconfigured only while active, and only then is pendingUpdate
            // cleared.
            this.camera.updateSessionConfig();
            this.pendingUpdate = false;
        }
        // The previous completer is cancelled after the new one is installed. Its waiters get a
        // cancellation and never a result for the newer options.
        if (previous != null) {
            CompleterHelper.cancel("Camera2CameraControl was updated with new options.", previous);
        }
    }
}
