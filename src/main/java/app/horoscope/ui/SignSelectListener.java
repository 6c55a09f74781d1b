/*
 * Confirm-button listener for the sign picker. It passes the index given at construction, together
 * with the owner's selectedSign and selectedSignLabel as they are at click time, to the callback,
 * and then dismisses the dialog.
 */
package app.horoscope.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function3;

public final class SignSelectListener implements DialogInterface.OnClickListener {
    public final Function3 callback;
    public final int index;
    public final BaseHoroscopeFragment owner;

    public SignSelectListener(Function3 callback, int index, BaseHoroscopeFragment owner) {
        this.callback = callback;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.invoke(this.index, this.owner.selectedSign, this.owner.selectedSignLabel);
        dialogInterface.dismiss();
    }
}
