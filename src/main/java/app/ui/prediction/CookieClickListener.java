/*
 * A click listener that runs a stored no-argument Kotlin function when its view is clicked. The
 * variant number picks a switch branch in both the constructor and onClick, but every branch
 * stores or invokes the same onPress, so every variant behaves the same. For example, a listener
 * built with variant 3 and one built with variant 42 both run onPress once per click.
 */
package app.ui.prediction;

import android.view.View;

import com.zenronix.us.ui.prediction.PredictionFragment;

import questionnaire.cookie.CookieFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CookieClickListener implements View.OnClickListener {
    /**
     * The action to run on click; assigned once in the constructor, whatever the variant.
     */
    public final Function0 onPress;
    /**
     * Selects a branch: onClick has its own cases for 0 to 10, the constructor for 1 to 11, and
     * any other value, negatives included, falls to default.
     */
    public final int variant;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                Function0 action = this.onPress;
                // Throws when onPress is null, so a listener built with null fails on its first
                // click rather than when constructed.
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 1: {
                Function0 action = this.onPress;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 2: {
                Function0 action = this.onPress;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 3: {
                Function0 action = this.onPress;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 4: {
                Function0 action = this.onPress;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 5: {
                Function0 action = this.onPress;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 6: {
                Function0 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 7: {
                Function0 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 8: {
                Function0 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 9: {
                Function0 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            case 10: {
                Function0 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
            // Covers 11 and every other value, acting exactly like the numbered cases.
            default: {
                Function0 action = this.onPress;
                int defaultFlag = CookieFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(action, "$pressCookiesItem");
                action.invoke();
                return;
            }
        }
    }

    /**
     * The variant is stored before the switch; every branch then assigns onPress the same way, so
     * the final field is set on every path. For example, variant 0 takes default here but case 0
     * in onClick, and still runs onPress.
     */
    public CookieClickListener(Function0 onPress, int variant) {
        this.variant = variant;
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
