/*
 * Displays a number beside an animated circular progress bar inflated from a layout.
 * updateProgress sets the text and then always calls animateProgress, which runs the bar from 0 to
 * the given value. Child views come from a per-instance id cache.
 */
package com.zenronix.us.ui.custom_view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

public final class DiagramProgressView extends FrameLayout {

    public DiagramProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        FrameLayout.inflate(context, R.layout.view_circle_diagramm, this);
    }

    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * When z is false, the text shows "-" instead of i and the bar gets the default drawable, yet
     * the bar is still animated to i.
     */
    public final void updateProgress(boolean z, int i) {
        if (z) {
            View progressTextView = findCachedView(R.id.progressTextView);
            ((MaterialTextView) progressTextView).setText(String.valueOf(i));
        } else {
            View progressTextView2 = findCachedView(R.id.progressTextView);
            ((MaterialTextView) progressTextView2).setText("-");
            View circleDiagramProgressBar = findCachedView(R.id.circleDiagramProgressBar);
            ProgressBar progressBar = (ProgressBar) circleDiagramProgressBar;
            Context context = getContext();
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_diagram_default));
        }
        animateProgress(i);
    }

    /**
     * Found children are stored by id, and a missing id returns null without being stored, so it
     * is searched for again on the next call.
     */
    public View findCachedView(int i) {
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            this.views.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    public final void animateProgress(int i) {
        View findCachedView = findCachedView(R.id.circleDiagramProgressBar);
        // The "progress" property is driven through ProgressBar.setProgress. Starting at 0 makes
        // each call replay the fill from empty over 1000 ms; for example, i = 75 climbs from 0 to
        // 75 in one second.
        ObjectAnimator duration = ObjectAnimator.ofInt((ProgressBar) findCachedView, "progress", new int[]{0, i});
        duration.setDuration(1000);
        duration.start();
    }
}
