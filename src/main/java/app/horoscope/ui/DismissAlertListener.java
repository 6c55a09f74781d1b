/*
 * Shared stateless listener whose click only dismisses the dialog; showMessageDialog attaches it
 * to the OK button.
 */
package app.horoscope.ui;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    public static final DismissAlertListener instance = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int value = BaseHoroscopeFragment.DEFAULT_VALUE;
        dialogInterface.dismiss();
    }
}
