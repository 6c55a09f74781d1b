/*
 * Tracks the capture-request options of a camera control and the completer waiting on them. A
 * caller's completer goes through applyCompleter, which swaps it in and cancels any earlier one.
 * buildCaptureOptions then tags the built options with that completer's hash code, so
 * CaptureResultListener can complete it once a matching capture result arrives.
 */
package camera2.control;

import java.util.concurrent.Executor;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2Control {
    /**
     * While active is false, applyCompleter leaves pendingUpdate true instead of asking the camera
     * to refresh its session config.
     */
    public boolean active = false;
    public boolean pendingUpdate = false;
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
    public final Camera2CameraControlImpl camera;
    public final Executor executor;
    public final Object lock;
    public Camera2ImplConfig.Builder optionsBuilder;
    public final Camera2CameraControlImpl.CaptureResultListener resultListener;

    public Camera2Control(Camera2CameraControlImpl camera, Executor executor) {
        this.lock = new Object();
        this.optionsBuilder = new Camera2ImplConfig.Builder();
        this.resultListener = new CaptureResultListener(this);
        this.camera = camera;
        this.executor = executor;
    }

    /**
     * Under lock, this stores the pending completer's hash code as an optional tag option before
     * building, so results of requests built now can be matched to that completer. With no pending
     * completer the options are built untagged.
     */
    public Camera2ImplConfig buildCaptureOptions() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> completer = this.pendingCompleter;
            if (completer != null) {
                MutableConfig options = this.optionsBuilder.getMutableConfig();
                options.insertOption(Camera2ImplConfig.CAPTURE_REQUEST_TAG_OPTION, Config.OptionPriority.OPTIONAL, Integer.valueOf(completer.hashCode()));
            }
            return this.optionsBuilder.build();
        }
    }

    public final void applyCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        this.pendingUpdate = true;
        // The replaced completer fails only after the swap, so its future ends with
        // OperationCanceledException rather than waiting on a tag that can no longer match.
        CallbackToFutureAdapter.Completer<Void> previous = this.pendingCompleter;
        this.pendingCompleter = completer;
        if (this.active) {
            this.camera.updateSessionConfig();
            this.pendingUpdate = false;
        }
        if (previous != null) {
            previous.setException(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
