/*
 * Builds the rating dialog from its layout and records that the first rating request has been
 * shown. It connects the star bar, the three buttons and the comment field to listeners that act
 * through this dialog. Views are found through an id-keyed cache that fills on demand and empties
 * when the view is destroyed, and the view model is created lazily on first use.
 */
package com.zenronix.us.ui.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.rating.RatingBarListener;
import app.ui.rating.RatingButtonClickListener;
import app.ui.rating.RatingViewModel;
import app.ui.rating.SendButtonStateCollector;
import kotlinx.coroutines.flow.FlowKt;
import reactivecircus.flowbinding.android.widget.TextViewTextChangeFlowKt;

/** Rate the app: one to three stars open the feedback form, four and five the store page. */
public final class RatingDialog extends DialogFragment {
    private final Map<Integer, View> viewCache = new LinkedHashMap<>();
    private RatingViewModel viewModel;

    /**
     * Created on first access and scoped to this dialog, so every call returns the same instance
     * for the dialog's lifetime.
     */
    public RatingViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(RatingViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first estimate is asked now: from here on the splash counts the starts.
        getViewModel().preferencesHolder.store.getPreferences().edit().putBoolean("PREF_FIRST_ESTIMATE", false).apply();
        ((RatingBar) findCachedViewById(R.id.ratingDialogRatingBar)).setOnRatingBarChangeListener(new RatingBarListener(this));
        // The three buttons share one listener class and are told apart by the number passed along
        // with the dialog.
        findCachedViewById(R.id.ratingDialogLaterButton).setOnClickListener(new RatingButtonClickListener(this, 0));
        findCachedViewById(R.id.feedbackRatingDialogNoButton).setOnClickListener(new RatingButtonClickListener(this, 1));
        findCachedViewById(R.id.feedbackRatingDialogSendButton).setOnClickListener(new RatingButtonClickListener(this, 2));
        TextView comment = (TextView) findCachedViewById(R.id.feedbackRatingDialogCommentEditText);
        // Each text change runs SendButtonStateCollector; collecting in the view lifecycle's scope
        // stops it when the view is destroyed.
        FlowKt.launchIn(FlowKt.onEach(TextViewTextChangeFlowKt.textChanges(comment), new SendButtonStateCollector(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing the cache keeps a recreated
        // view from being handed stale ones.
        viewCache.clear();
    }

    /** Looks up a view of this dialog by id and caches it. */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
