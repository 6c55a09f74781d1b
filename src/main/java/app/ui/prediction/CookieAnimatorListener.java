/*
 * An animator listener that switches the prediction screen from the cookie animation to the
 * prediction content once the animation ends. On end it hides the cookies animation view and the
 * future title text, shows the predictions group, and attaches a ClickDispatcher to the prediction
 * button. The start, repeat and cancel callbacks are empty.
 */
package app.ui.prediction;

import android.animation.Animator;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.ui.prediction.PredictionFragment;

import v7.ReportUtilsKt;

import app.horoscope.ui.ClickDispatcher;

public final class CookieAnimatorListener implements Animator.AnimatorListener {
    public final PredictionFragment fragment;

    public CookieAnimatorListener(PredictionFragment predictionFragment) {
        this.fragment = predictionFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        PredictionFragment predictionFragment = this.fragment;
        // Each cached view lookup may come back null, so each step is skipped on its own rather
        // than failing the whole handler.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) predictionFragment.getCachedView(R.id.cookiesAnimationView);
        if (lottieAnimationView != null) {
            ReportUtilsKt.hide(lottieAnimationView);
        }
        MaterialTextView materialTextView = (MaterialTextView) this.fragment.getCachedView(R.id.futureTitleTextView);
        if (materialTextView != null) {
            ReportUtilsKt.hide(materialTextView);
        }
        Group group = (Group) this.fragment.getCachedView(R.id.predictionsGroup);
        if (group != null) {
            ReportUtilsKt.show(group, false, 1);
        }
        MaterialButton materialButton = (MaterialButton) this.fragment.getCachedView(R.id.predictionButton);
        if (materialButton != null) {
            // The prediction button gets its ClickDispatcher here, when the animation ends, with
            // the fragment as its target.
            materialButton.setOnClickListener(new ClickDispatcher(this.fragment));
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }
}
