package app.ui.prediction;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.zenronix.us.R;
import com.zenronix.us.ui.prediction.PredictionFragment;

import app.functions.a_2;

import rd.k_2;

import v7.ReportUtilsKt;

import z8.e_2;

/**
 * Runs when a cookie is pressed. It hides the cookie group, shows the cookie animation and hands
 * completion to CookieAnimatorListener.
 */
public final class CookieRevealAction extends k_2 implements a_2 {
    public final PredictionFragment fragment;

    public CookieRevealAction(PredictionFragment predictionFragment) {
        super(0);
        this.fragment = predictionFragment;
    }

    @Override
    public final Object invoke() {
        Group group = (Group) this.fragment.getCachedView(R.id.cookiesGroup);
        e_2.i(group, "cookiesGroup");
        ReportUtilsKt.hide(group);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView);
        e_2.i(lottieAnimationView, "cookiesAnimationView");
        ReportUtilsKt.show(lottieAnimationView, false, 1);
        ((LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView)).setRepeatCount(0);
        ((LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView)).h.c.b.add(new CookieAnimatorListener(this.fragment));
        ((LottieAnimationView) this.fragment.getCachedView(R.id.cookiesAnimationView)).g();
        return hd.k_2.a;
    }
}
