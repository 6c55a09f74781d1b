/*
 * Shows a hand picture with index and ring finger buttons and lets the caller switch between an
 * index-finger state and a ring-finger state. Each state recolours both buttons, hides the base
 * hand and the other hand image, and shows one hand image: the left for the index finger, the
 * right for the ring finger. setLayoutListener routes four touch targets to one callback through
 * FingerClickListener.
 */
package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.click.FingerClickListener;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import v7.ReportUtilsKt;

public final class FingerView extends LinearLayout {

    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Serves as the active text colour: whichever finger button is selected gets it, in either
     * state method.
     */
    public final ColorStateList indexTextColor;
    /**
     * Serves as the inactive text colour for the finger button that is not selected.
     */
    public final ColorStateList ringTextColor;

    public static final int DEFAULT_INDEX = 0;

    public FingerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        indexTextColor = ReportUtilsKt.getColorStateList(context, R.color.azureRadiance);
        ringTextColor = ReportUtilsKt.getColorStateList(context, R.color.notFoundTextColor);
        LinearLayout.inflate(context, R.layout.view_finger, this);
    }


    /**
     * Stores each found child by id; a missing id returns null and is looked up again on the next
     * call.
     */
    public View findCachedView(int i) {
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            this.views.put(Integer.valueOf(i), (View) findViewById);
            view = findViewById;
        }
        return view;
    }

    public final void showIndexFingerState() {
        ((MaterialButton) findCachedView(R.id.fingerIndexButton)).setTextColor(indexTextColor);
        ((MaterialButton) findCachedView(R.id.fingerRingButton)).setTextColor(ringTextColor);
        View fingerBaseHandImageView = findCachedView(R.id.fingerBaseHandImageView);
        ReportUtilsKt.hide(fingerBaseHandImageView);
        View fingerRightHandImageView = findCachedView(R.id.fingerRightHandImageView);
        ReportUtilsKt.hide(fingerRightHandImageView);
        View fingerLeftHandImageView = findCachedView(R.id.fingerLeftHandImageView);
        ReportUtilsKt.show(fingerLeftHandImageView, false, 1);
    }

    /**
     * Mirror of showIndexFingerState: the two button colours swap, and the right hand image is
     * shown instead of the left.
     */
    public final void showRingFingerState() {
        ((MaterialButton) findCachedView(R.id.fingerRingButton)).setTextColor(indexTextColor);
        ((MaterialButton) findCachedView(R.id.fingerIndexButton)).setTextColor(ringTextColor);
        View fingerBaseHandImageView = findCachedView(R.id.fingerBaseHandImageView);
        ReportUtilsKt.hide(fingerBaseHandImageView);
        View fingerLeftHandImageView = findCachedView(R.id.fingerLeftHandImageView);
        ReportUtilsKt.hide(fingerLeftHandImageView);
        View fingerRightHandImageView = findCachedView(R.id.fingerRightHandImageView);
        ReportUtilsKt.show(fingerRightHandImageView, false, 1);
    }

    /**
     * The two press areas and the two buttons each get a listener bound to this view and the same
     * callback, with indices 0 to 3 in that order.
     */
    public final void setLayoutListener(Function0<Unit> pressCallback) {
        findCachedView(R.id.fingerLeftPressView).setOnClickListener(new FingerClickListener(this, pressCallback, 0));
        findCachedView(R.id.fingerRightPressView).setOnClickListener(new FingerClickListener(this, pressCallback, 1));
        ((MaterialButton) findCachedView(R.id.fingerIndexButton)).setOnClickListener(new FingerClickListener(this, pressCallback, 2));
        ((MaterialButton) findCachedView(R.id.fingerRingButton)).setOnClickListener(new FingerClickListener(this, pressCallback, 3));
    }
}
