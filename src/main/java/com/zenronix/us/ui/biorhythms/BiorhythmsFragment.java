/*
 * Fragment that links its layout to a BiorhythmsViewModel scoped to itself. Once the view exists,
 * it wires the back arrow and the two arrows inside the WhatBiorhythmsView panel. It then observes
 * the view model's biorhythms data with a SwitchCallback tied to the view lifecycle. View lookups
 * go through a per-fragment cache that is cleared when the view is destroyed and in loadData.
 */
package com.zenronix.us.ui.biorhythms;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch.SwitchCallback;
import app.horoscope.ui.BaseHoroscopeFragment;
import app.horoscope.ui.ClickDispatcher;
import app.ui.click.BiorhythmsArrowClickListener;

import selvitec.BiorhythmsViewModel;

import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.WhatBiorhythmsView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Shows selvitec data from a view model scoped to this fragment and wires the arrows of the
 * explanation panel.
 */
public final class BiorhythmsFragment extends BaseHoroscopeFragment {
    public static final int DEFAULT_ARG = 0;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Lazy holder for the view model, created in the constructor and resolved only on the first
     * getValue() in onViewCreated.
     */
    public final Lazy biorhythmsViewModel$delegate;
    public BiorhythmsFragment() {
        super(R.layout.fragment_biorhythms);
        Function0 factoryProducer = null;
        // The owner producer returns this fragment's own ViewModelStore, so the view model lives
        // as long as the fragment. A null factory producer leaves the default factory in use.
        biorhythmsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
                BiorhythmsViewModel.class), () -> {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }, factoryProducer);
    }

    /**
     * Returns the cached view for the id if present. Otherwise it searches the current root view
     * and caches only a non-null match. It returns null when there is no root view or the id is
     * not found.
     */
    public View findCachedView(int param) {
        View viewCached = cachedViews.get(param);
        if (viewCached == null) {
            View view = getView();
            if (view != null) {
                viewCached = view.findViewById(param);
                if (viewCached != null) {
                    cachedViews.put(param, viewCached);
                }
            }
        }
        return viewCached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped to keep a recreated
        // view from reusing them.
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatImageView) findCachedView(R.id.biorhythmsBackSignArrow)).setOnClickListener(
                new ClickDispatcher(this));
        // The panel keeps its own lookup, so its arrows are found inside the panel, not through
        // this fragment's cache.
        WhatBiorhythmsView whatLayout = (WhatBiorhythmsView) findCachedView(R.id.biorhythmsWhatLayout);
        ((ImageButton) whatLayout.findCachedView(R.id.selvitecClosesArrow))
                .setOnClickListener(new BiorhythmsArrowClickListener(whatLayout, 0));
        ((ImageButton) whatLayout.findCachedView(R.id.biorhythmsOpenArrow))
                .setOnClickListener(new BiorhythmsArrowClickListener(whatLayout, 1));
        BiorhythmsViewModel viewModel = (BiorhythmsViewModel) biorhythmsViewModel$delegate.getValue();
        // Observing with the view lifecycle owner detaches the callback when the view is
        // destroyed, so a recreated view does not get a second observer.
        viewModel.biorhythms.observe(getViewLifecycleOwner(), new SwitchCallback(this));
    }

    @Override
    public void loadData() {
        // Emptying the cache makes the next findCachedView call search the view hierarchy again.
        cachedViews.clear();
    }
}
