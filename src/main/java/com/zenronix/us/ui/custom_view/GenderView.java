/*
 * Offers three gender choices as tappable layouts inflated from a resource, each wired to one
 * shared callback through GenderClickListener with index 0, 1 or 2. The view also holds a selected
 * flag and a press background drawable loaded at construction; the code here only loads and stores
 * them.
 */
package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.click.GenderClickListener;

import com.zenronix.us.R;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;

public final class GenderView extends LinearLayout {

    public Map<Integer, View> views = new LinkedHashMap<>();
    public boolean selected;
    public Drawable pressBackground;

    public static final int DEFAULT_INDEX = 0;


    public GenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Loaded before inflation, so the drawable is already set by the time any child view
        // exists.
        pressBackground = ContextCompat.getDrawable(context, R.drawable.background_press_gender);
        LinearLayout.inflate(context, R.layout.view_gender, this);
    }

    /**
     * Caches found children by id; a missing id returns null and is retried on the next call.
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

    /**
     * Indices follow the order femaleLayout 0, mailLayout 1, otherLayout 2, and each listener is
     * bound to this view and the same callback.
     */
    public final void setLayoutListener(Function1<? super Integer, Unit> pressCallback) {
        ((LinearLayout) findCachedView(R.id.femaleLayout)).setOnClickListener(new GenderClickListener(this, pressCallback, 0));
        ((LinearLayout) findCachedView(R.id.mailLayout)).setOnClickListener(new GenderClickListener(this, pressCallback, 1));
        ((LinearLayout) findCachedView(R.id.otherLayout)).setOnClickListener(new GenderClickListener(this, pressCallback, 2));
    }
}
