/*
 * Runnable that passes its completer to the control's applyCompleter once run on the control's
 * executor.
 */
package camera2.control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class OptionsUpdateTask implements Runnable {
    public final int mode;
    public final Camera2Control control;
    public final CallbackToFutureAdapter.Completer completer;

    public OptionsUpdateTask(Camera2Control control, CallbackToFutureAdapter.Completer completer, int i) {
        this.mode = i;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Both modes take the same path, so add and clear requests alike replace the pending
        // completer and cancel the one before it.
        switch (this.mode) {
            case 0:
                this.control.applyCompleter(this.completer);
                return;
            default:
                this.control.applyCompleter(this.completer);
                return;
        }
    }
}
