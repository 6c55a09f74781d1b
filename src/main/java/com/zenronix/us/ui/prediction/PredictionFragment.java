/*
 * Wires six cookie views to click listeners that share one reveal action, and shows the view
 * model's prediction state. A model state fills the prediction text, an error state goes to the
 * shared error handling, and other states are ignored. Views are looked up through an id-keyed
 * cache that loadData empties.
 */
package com.zenronix.us.ui.prediction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.horoscope.ui.BaseHoroscopeFragment;
import app.ui.prediction.CookieClickListener;
import app.ui.prediction.CookieRevealAction;
import app.ui.prediction.ErrorState;
import app.ui.prediction.PredictionModelState;
import app.ui.prediction.PredictionViewModel;

/** The fortune cookies: a pressed cookie plays its animation and reveals the loaded prediction. */
public final class PredictionFragment extends BaseHoroscopeFragment {
    /**
     * Order matters: a cookie's position in this array is the index its click listener receives, 0
     * for cookie1View up to 5 for cookie6View.
     */
    private static final int[] COOKIES = {R.id.cookie1View, R.id.cookie2View, R.id.cookie3View,
            R.id.cookie4View, R.id.cookie5View, R.id.cookie6View};
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public PredictionViewModel viewModel;

    public PredictionFragment() {
        super(R.layout.fragment_prediction);
    }

    @Override
    public void loadData() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes.
        this.viewModel = new ViewModelProvider(this).get(PredictionViewModel.class);
        CookieRevealAction reveal = new CookieRevealAction(this);
        for (int i = 0; i < COOKIES.length; i++) {
            view.findViewById(COOKIES[i]).setOnClickListener(new CookieClickListener(reveal, i));
        }
        viewModel.getPrediction().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof PredictionModelState) {
                ((TextView) getCachedView(R.id.predictionTextView)).setText(((PredictionModelState) state).model.getPrediction());
            } else if (state instanceof ErrorState) {
                BaseHoroscopeFragment.handleError(this, ((ErrorState) state).error, true, false, 0, null);
            }
        });
    }

    /** Looks up a view of this fragment by id and caches it; null without a view or id. */
    public View getCachedView(int id) {
        View view = viewCache.get(id);
        // With no view there is nothing to search, so null is returned; an id that isn't found is
        // not cached and is looked up again on the next call.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
