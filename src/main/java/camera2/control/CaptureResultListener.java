/*
 * Completes the control's pending completer when a capture result carries that completer's tag.
 */
package camera2.control;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2Control control;

    public CaptureResultListener(Camera2Control camera2Control) {
        this.control = camera2Control;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Object obj;
        Integer num;
        Camera2Control camera2Control = this.control;
        CallbackToFutureAdapter.Completer<Void> completer = null;
        // A match needs the request tag to be a TagBundle whose Camera2CameraControl entry equals
        // the pending completer's hash code; tag 12345 completes a completer whose hashCode is
        // 12345. The field is cleared so the completer is set only once.
        if (camera2Control.pendingCompleter != null && (obj = totalCaptureResult.getRequest().getTag()) instanceof TagBundle && (num = (Integer) ((TagBundle) obj).getTag("Camera2CameraControl")) != null && num.equals(Integer.valueOf(camera2Control.pendingCompleter.hashCode()))) {
            completer = camera2Control.pendingCompleter;
            camera2Control.pendingCompleter = null;
        }
        if (completer != null) {
            completer.set(null);
        }
        // Returning false keeps this listener registered for later results.
        return false;
    }
}
