/*
 * Click handler that switches a finger view between two displayed states by slot index and then
 * fires a no-argument callback.
 */
package app.ui.click;

import android.view.View;

import com.zenronix.us.ui.custom_view.FingerView;

import kotlin.jvm.functions.Function0;

public final class FingerClickListener implements View.OnClickListener {
    public final int position;
    public final FingerView fingerView;
    public final Function0 pressCallback;

    public FingerClickListener(FingerView fingerView, Function0 pressCallback, int position) {
        this.position = position;
        this.fingerView = fingerView;
        this.pressCallback = pressCallback;
    }

    @Override
    public void onClick(View view) {
        // Slots 0 and 2 show the index-finger state, while slot 1 and every default value show the
        // ring-finger state. The view update always comes before the callback, so position 4 shows
        // the ring state and then invokes.
        switch (position) {
            case 0:
                fingerView.showIndexFingerState();
                pressCallback.invoke();
                break;
            case 1:
                fingerView.showRingFingerState();
                pressCallback.invoke();
                break;
            case 2:
                fingerView.showIndexFingerState();
                pressCallback.invoke();
                break;
            default:
                fingerView.showRingFingerState();
                pressCallback.invoke();
                break;
        }
    }
}
