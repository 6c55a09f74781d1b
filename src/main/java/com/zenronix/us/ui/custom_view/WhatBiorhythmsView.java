package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

/** The "what are biorhythms" panel: an explanation that its arrows expand and collapse. */
public final class WhatBiorhythmsView extends LinearLayout {
    private final Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public WhatBiorhythmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_what_biorhythms, this);
    }

    /** The child view with this id, or null; only hits are cached. */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }
}
