/*
 * A no-argument function that starts the cookie reveal: it hides the cookies group, shows the
 * cookies animation view, sets it to play once, registers a CookieAnimatorListener to swap in the
 * predictions when playback ends, and starts the animation.
 */
package app.ui.prediction;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.zenronix.us.R;
import com.zenronix.us.ui.prediction.PredictionFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import v7.ReportUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CookieRevealAction extends Lambda implements Function0 {
    public final PredictionFragment fragment;

    public CookieRevealAction(PredictionFragment predictionFragment) {
        super(0);
        this.fragment = predictionFragment;
    }

    @Override
    public final Object invoke() {
        Group group = (Group) this.fragment.getCachedView(R.id.cookiesGroup);
        // Unlike CookieAnimatorListener, a missing view here throws instead of being skipped.
        Intrinsics.checkNotNullExpressionValue(group, "cookiesGroup");
        ReportUtilsKt.hide(group);
        // Each call adds a new CookieAnimatorListener, so invoking this twice on the same view
        // leaves two attached.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView);
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "cookiesAnimationView");
        ReportUtilsKt.show(lottieAnimationView, false, 1);
        ((LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView)).setRepeatCount(0);
        ((LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView)).addAnimatorListener(new CookieAnimatorListener(this.fragment));
        ((LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView)).playAnimation();
        // Returns Kotlin's Unit, as a Function0 must return an object.
        return kotlin.Unit.INSTANCE;
    }
}
