/*
 * Resolver that, when attached, posts an OptionsUpdateTask to the control's executor with its mode
 * and returns a label naming the operation.
 */
package camera2.control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsCommand implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final Camera2Control control;

    public CaptureOptionsCommand(Camera2Control camera2Control, int i) {
        this.mode = i;
        this.control = camera2Control;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Mode 0 is labelled addCaptureRequestOptions and any other mode
        // clearCaptureRequestOptions; the label becomes the future's debug description.
        switch (this.mode) {
            case 0:
                Camera2Control camera2Control = this.control;
                camera2Control.executor.execute(new OptionsUpdateTask(camera2Control, completer, 0));
                return "addCaptureRequestOptions";
            default:
                Camera2Control camera2Control2 = this.control;
                camera2Control2.executor.execute(new OptionsUpdateTask(camera2Control2, completer, 1));
                return "clearCaptureRequestOptions";
        }
    }
}
