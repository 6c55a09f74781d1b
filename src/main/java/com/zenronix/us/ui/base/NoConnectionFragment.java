/*
 * Fragment form of the no-connection screen. It inflates the same layout as the activity, shows
 * the main activity's bottom navigation, and binds the refresh button to a ClickDispatcher for
 * this fragment. Its view cache is emptied on view destruction and in loadData.
 */
package com.zenronix.us.ui.base;

import android.os.Bundle;
import android.view.View;

import app.horoscope.ui.BaseHoroscopeFragment;
import app.horoscope.ui.ClickDispatcher;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import v7.AppUtilsKt;

public final class NoConnectionFragment extends BaseHoroscopeFragment {
    public static final int DEFAULT_ARG = 0;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    public NoConnectionFragment() {
        // The layout id goes to the base constructor, which is expected to inflate it;
        // onViewCreated then relies on getView() being set.
        super(R.layout.layout_no_connection);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MainActivity mainActivity = AppUtilsKt.getMainActivityOrNull(this);
        // getMainActivityOrNull can yield null, for example when the host is another activity, so
        // the bottom navigation call is guarded.
        if (mainActivity != null) mainActivity.showBottomNav();
        Map<Integer, View> cachedViews = this.cachedViews;
        View refreshButton = cachedViews.get(R.id.refreshNetButton);
        if (refreshButton == null) {
            // The lookup falls back to the root view only on a cache miss. If there is no root
            // view, nothing is cached.
            View rootView = getView();
            if (rootView != null) {
                refreshButton = rootView.findViewById(R.id.refreshNetButton);
                if (refreshButton != null) {
                    cachedViews.put(R.id.refreshNetButton, refreshButton);
                }
            }
        }
        ((MaterialButton) refreshButton).setOnClickListener(
                new ClickDispatcher(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cachedViews.clear();
    }

    @Override
    public void loadData() {
        // Clearing the cache makes later lookups find views again in the current hierarchy.
        cachedViews.clear();
    }

}
