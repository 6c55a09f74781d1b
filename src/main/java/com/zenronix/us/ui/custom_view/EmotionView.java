/*
 * Presents four tappable emotion icons; once one is chosen, the view highlights it, sets a toast
 * title for it and hides the other three. setEmotionListener attaches one EmotionClickListener per
 * icon with index 0 to 3, while setEmotionState maps an EmotionType ordinal to one of four show
 * methods. Icons two to four are moved to the first icon's place by animateEmotionIcon, whose end
 * callback fades the toast in. The first icon stays put, and its toast is faded in at once. All
 * child lookups go through the shared id cache.
 */
package com.zenronix.us.ui.custom_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.click.EmotionClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.ui.home.EmotionType;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import v7.ReportUtilsKt;

import androidx.core.content.ContextCompat;

import translation.FadeOutListener;

public final class EmotionView extends LinearLayout {
    /**
     * Id-to-child cache used by findCachedView; only non-null results are stored.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
    public EmotionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearLayout.inflate(context, R.layout.view_emotion, this);
    }

    public View findCachedView(int i) {
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            // A missing id yields null and is not cached, so the next call searches again.
            view = findViewById(i);
            if (view != null) {
                this.views.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    /**
     * All four listeners share the callback. The index given to each icon, 0 for emotionImageView1
     * up to 3 for emotionImageView4, uses the same numbering as the ordinal cases in
     * setEmotionState.
     */
    public final void setEmotionListener(Function1<? super EmotionType, Unit> onClick) {
        ((ImageView) findCachedView(R.id.emotionImageView1)).setOnClickListener(new EmotionClickListener(onClick, this, 0));
        ((ImageView) findCachedView(R.id.emotionImageView2)).setOnClickListener(new EmotionClickListener(onClick, this, 1));
        ((ImageView) findCachedView(R.id.emotionImageView3)).setOnClickListener(new EmotionClickListener(onClick, this, 2));
        ((ImageView) findCachedView(R.id.emotionImageView4)).setOnClickListener(new EmotionClickListener(onClick, this, 3));
    }

    /**
     * Index 0 matches emotionImageView1, the one icon that setEmotionState shows without the move
     * animation.
     */
    public static final int DEFAULT_INDEX = 0;

    // Emotions are matched to their icons by ordinal
    public final void setEmotionState(EmotionType emotionEnum) {
        // Ordinals above 3 fall to default and change nothing. Ordinals 1 to 3 always pass true,
        // which chooses the short 100 ms move.
        switch (emotionEnum.ordinal()) {
            case 0:
                showEmotionOne();
                return;
            case 1:
                showEmotionTwo(true);
                return;
            case 2:
                showEmotionThree(true);
                return;
            case 3:
                showEmotionFour(true);
                return;
            default:
                return;
        }
    }

    /**
     * The first icon is not moved, so it is only highlighted, and the toast fades in directly over
     * 2000 ms. The other three icons are passed to hide.
     */
    public final void showEmotionOne() {
        View emotionImageView1 = findCachedView(R.id.emotionImageView1);
        ImageView imageView = (ImageView) emotionImageView1;
        Context context = getContext();
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_emotion_active));
        View titleEmotionToast = findCachedView(R.id.titleEmotionToast);
        ((MaterialTextView) titleEmotionToast).setText(getContext().getString(R.string.home_just_click_text_1));
        View emotionToastView = findCachedView(R.id.emotionToastView);
        ReportUtilsKt.fadeIn(emotionToastView, 2000L);
        View emotionImageView2 = findCachedView(R.id.emotionImageView2);
        ReportUtilsKt.hide(emotionImageView2);
        View emotionImageView3 = findCachedView(R.id.emotionImageView3);
        ReportUtilsKt.hide(emotionImageView3);
        View emotionImageView4 = findCachedView(R.id.emotionImageView4);
        ReportUtilsKt.hide(emotionImageView4);
    }

    /**
     * Highlights the second icon, sets the second toast title, starts the move toward the first
     * icon's place with z, and hides icons one, three and four. showEmotionThree and
     * showEmotionFour follow the same steps for their own icons.
     */
    public final void showEmotionTwo(boolean z) {
        View emotionImageView2 = findCachedView(R.id.emotionImageView2);
        ImageView imageView = (ImageView) emotionImageView2;
        Context context = getContext();
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_emotion_active));
        View titleEmotionToast = findCachedView(R.id.titleEmotionToast);
        ((MaterialTextView) titleEmotionToast).setText(getContext().getString(R.string.home_just_click_text_2));
        View emotionImageView22 = findCachedView(R.id.emotionImageView2);
        animateEmotionIcon((ImageView) emotionImageView22, z);
        View emotionImageView1 = findCachedView(R.id.emotionImageView1);
        ReportUtilsKt.hide(emotionImageView1);
        View emotionImageView3 = findCachedView(R.id.emotionImageView3);
        ReportUtilsKt.hide(emotionImageView3);
        View emotionImageView4 = findCachedView(R.id.emotionImageView4);
        ReportUtilsKt.hide(emotionImageView4);
    }

    public final void showEmotionThree(boolean z) {
        View emotionImageView3 = findCachedView(R.id.emotionImageView3);
        ImageView imageView = (ImageView) emotionImageView3;
        Context context = getContext();
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_emotion_active));
        View titleEmotionToast = findCachedView(R.id.titleEmotionToast);
        ((MaterialTextView) titleEmotionToast).setText(getContext().getString(R.string.home_just_click_text_3));
        View emotionImageView32 = findCachedView(R.id.emotionImageView3);
        animateEmotionIcon((ImageView) emotionImageView32, z);
        View emotionImageView1 = findCachedView(R.id.emotionImageView1);
        ReportUtilsKt.hide(emotionImageView1);
        View emotionImageView2 = findCachedView(R.id.emotionImageView2);
        ReportUtilsKt.hide(emotionImageView2);
        View emotionImageView4 = findCachedView(R.id.emotionImageView4);
        ReportUtilsKt.hide(emotionImageView4);
    }

    public final void showEmotionFour(boolean z) {
        View emotionImageView4 = findCachedView(R.id.emotionImageView4);
        ImageView imageView = (ImageView) emotionImageView4;
        Context context = getContext();
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_emotion_active));
        View titleEmotionToast = findCachedView(R.id.titleEmotionToast);
        ((MaterialTextView) titleEmotionToast).setText(getContext().getString(R.string.home_just_click_text_4));
        View emotionImageView42 = findCachedView(R.id.emotionImageView4);
        animateEmotionIcon((ImageView) emotionImageView42, z);
        View emotionImageView1 = findCachedView(R.id.emotionImageView1);
        ReportUtilsKt.hide(emotionImageView1);
        View emotionImageView2 = findCachedView(R.id.emotionImageView2);
        ReportUtilsKt.hide(emotionImageView2);
        View emotionImageView3 = findCachedView(R.id.emotionImageView3);
        ReportUtilsKt.hide(emotionImageView3);
    }

    // Moves the icon to the position of the first emotion, then shows the toast
    public final void animateEmotionIcon(View view, boolean z) {
        // The target X is the first icon's left edge as read when this runs, and the target Y is
        // 0. A moved icon therefore ends at the first icon's left edge when both share a parent.
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.X, (float) ((ImageView) findCachedView(R.id.emotionImageView1)).getLeft());
        PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat(View.Y, 0.0f);
        // z trades the two durations: true gives a 100 ms move followed by a 2000 ms toast fade,
        // and false gives a 1500 ms move followed by a 100 ms fade, about 2.1 s or 1.6 s in all.
        ObjectAnimator duration = ObjectAnimator.ofPropertyValuesHolder(view, ofFloat, ofFloat2).setDuration(z ? 100 : 1500);
        duration.setInterpolator(new AccelerateInterpolator());
        // FadeOutListener is given the moving icon, and the anonymous listener below fades the
        // toast in once the move ends.
        duration.addListener(new FadeOutListener(view));
        duration.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrameLayout emotionToastView = (FrameLayout) findCachedView(R.id.emotionToastView);
                // The toast lookup can return null, in which case the end callback does nothing.
                if (emotionToastView != null) {
                    ReportUtilsKt.fadeIn(emotionToastView, z ? 2000L : 100L);
                }
            }
        });
        duration.start();
    }
}
