package app.ui.prediction;

import android.view.View;

import com.zenronix.us.ui.prediction.PredictionFragment;

import questionnaire.cookie.CookieFragment;

import app.functions.a_2;

import z8.e_2;

/**
 * A click listener that runs the given action. The variant only selects a switch branch, and every
 * branch behaves the same.
 */
public final class CookieClickListener implements View.OnClickListener {
    public final a_2 onPress;
    public final int variant;

    @Override
    public final void onClick(View view) {
        // Every variant, including anything outside 0–10, does the same thing: onPress runs once
        // and the clicked View is ignored. Keep the branches in step if one changes.
        switch (variant) {
            case 0: {
                a_2 action = this.onPress;
                int initialValue = PredictionFragment.INITIAL_VALUE;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 1: {
                a_2 action = this.onPress;
                int initialValue = PredictionFragment.INITIAL_VALUE;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 2: {
                a_2 action = this.onPress;
                int initialValue = PredictionFragment.INITIAL_VALUE;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 3: {
                a_2 action = this.onPress;
                int initialValue = PredictionFragment.INITIAL_VALUE;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 4: {
                a_2 action = this.onPress;
                int initialValue = PredictionFragment.INITIAL_VALUE;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 5: {
                a_2 action = this.onPress;
                int initialValue = PredictionFragment.INITIAL_VALUE;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 6: {
                a_2 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 7: {
                a_2 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 8: {
                a_2 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 9: {
                a_2 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 10: {
                a_2 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            default: {
                a_2 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                e_2.j(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
        }
    }

    /**
     * Any int is accepted as the variant, and it is stored without a range check.
     */
    public CookieClickListener(a_2 onPress, int variant) {
        this.variant = variant;
        // onPress is final, so every branch, including default, must assign it exactly once.
        // Dropping one stops compilation. Since the assignments are identical, the variant has no
        // effect on the stored state.
        switch (variant) {
            case 1:
                this.onPress = onPress;
                return;
            case 2:
                this.onPress = onPress;
                return;
            case 3:
                this.onPress = onPress;
                return;
            case 4:
                this.onPress = onPress;
                return;
            case 5:
                this.onPress = onPress;
                return;
            case 6:
                this.onPress = onPress;
                return;
            case 7:
                this.onPress = onPress;
                return;
            case 8:
                this.onPress = onPress;
                return;
            case 9:
                this.onPress = onPress;
                return;
            case 10:
                this.onPress = onPress;
                return;
            case 11:
                this.onPress = onPress;
                return;
            default:
                this.onPress = onPress;
                return;
        }
    }
}
