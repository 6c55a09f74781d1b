/*
 * Fragment that creates no view; its only state is a view cache that is emptied when the view is
 * destroyed.
 */
package com.zenronix.us.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyFragment extends Fragment {
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Returning null leaves the fragment without a view hierarchy, so it displays nothing and
        // getView() stays null.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cachedViews.clear();
    }
}
