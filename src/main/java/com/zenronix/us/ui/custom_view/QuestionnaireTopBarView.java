package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The questionnaire's bar of six steps. Each step N has a pressed look (pressNavItemN, the current
 * step) and a default look (defaultNavItemN, a step to come or one that is done); each step's
 * screen sets the bar to its own state.
 */
public final class QuestionnaireTopBarView extends FrameLayout {
    /** The default look of a step to come. */
    public Drawable defaultNavItemBackground;
    /** The look of a step that is done. */
    public Drawable passedNavItemBackground;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public QuestionnaireTopBarView(Context context) {
        this(context, null);
    }

    public QuestionnaireTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_questionnaire_top_bar, this, true);
        defaultNavItemBackground = ContextCompat.getDrawable(context, R.drawable.background_nav_item_default);
        passedNavItemBackground = ContextCompat.getDrawable(context, R.drawable.background_nav_item_passed);
    }

    /** The name the name step reads the default look under. */
    public Drawable getNavItemBackground() {
        return defaultNavItemBackground;
    }

    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Step one is the current step. */
    public void selectNavItemOne() {
        findCachedView(R.id.pressNavItemOne).setVisibility(View.VISIBLE);
        findCachedView(R.id.defaultNavItemOne).setVisibility(View.GONE);
    }

    public void resetNavItemOne() {
        reset(R.id.pressNavItemOne, R.id.defaultNavItemOne);
    }

    public void resetNavItemTwo() {
        reset(R.id.pressNavItemTwo, R.id.defaultNavItemTwo);
    }

    public void resetNavItemThree() {
        reset(R.id.pressNavItemThree, R.id.defaultNavItemThree);
    }

    public void resetNavItemFour() {
        reset(R.id.pressNavItemFour, R.id.defaultNavItemFour);
    }

    /** Shows the step as done. */
    private void reset(int pressId, int defaultId) {
        findCachedView(pressId).setVisibility(View.GONE);
        View item = findCachedView(defaultId);
        item.setBackground(passedNavItemBackground);
        item.setVisibility(View.VISIBLE);
    }
}
