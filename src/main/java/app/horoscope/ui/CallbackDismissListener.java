/*
 * Dialog button listener that runs the stored no-argument callback and then dismisses the dialog,
 * so the callback runs while the dialog is still open. Both switch branches take the same path, so
 * the type value does not change the behaviour.
 */
package app.horoscope.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CallbackDismissListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function0 callback;

    public CallbackDismissListener(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                this.callback.invoke();
                dialogInterface.dismiss();
                return;
            default:
                this.callback.invoke();
                dialogInterface.dismiss();
                return;
        }
    }
}
