package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenronix.us.R;

import app.ui.click.Paywall6PlanClickListener;
import functions.PressCallback;

/**
 * Two plan tiles (one month, one week); a tap shows the chosen tile pressed and tells
 * pressCallback the plan (1 or 2).
 */
public final class Paywall6TypeView extends FrameLayout {
    public PressCallback pressCallback = plan -> { };

    public Paywall6TypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_paywall6_type, this);
        PressCallback forward = plan -> pressCallback.invoke(plan);
        findCachedView(R.id.month1Type6Layout).setOnClickListener(new Paywall6PlanClickListener(this, forward, 0));
        findCachedView(R.id.week1Type6Layout).setOnClickListener(new Paywall6PlanClickListener(this, forward, 1));
    }

    public View findCachedView(int id) {
        return findViewById(id);
    }
}
