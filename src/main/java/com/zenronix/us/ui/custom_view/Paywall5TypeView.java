package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenronix.us.R;

import app.ui.click.Paywall5PlanClickListener;
import functions.PressCallback;

/**
 * Three plan tiles (one month, one week, six months); a tap shows the chosen tile pressed and
 * tells pressCallback the plan (1, 2 or 3).
 */
public final class Paywall5TypeView extends FrameLayout {
    public PressCallback pressCallback = plan -> { };

    public Paywall5TypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_paywall5_type, this);
        PressCallback forward = plan -> pressCallback.invoke(plan);
        findCachedView(R.id.month1Layout).setOnClickListener(new Paywall5PlanClickListener(this, forward, 0));
        findCachedView(R.id.week1Layout).setOnClickListener(new Paywall5PlanClickListener(this, forward, 1));
        findCachedView(R.id.month6Layout).setOnClickListener(new Paywall5PlanClickListener(this, forward, 2));
    }

    public View findCachedView(int id) {
        return findViewById(id);
    }
}
