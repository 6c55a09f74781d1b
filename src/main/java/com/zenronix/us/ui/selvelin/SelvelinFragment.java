/*
 * Runs the selvelin screen: onViewCreated gets a fragment-scoped SelvelinViewModel, reloads the
 * article if an earlier network error asked for it, hides the host's bottom navigation, and wires
 * the share button, back arrow, back callback and recycler list. The view model's state is then
 * observed through SwitchCallback. onNetworkError sets needsRefresh and opens the no-connection
 * screen, so the next onViewCreated reloads. viewCache holds views of the current view hierarchy
 * and is cleared whenever that hierarchy is destroyed or data is reloaded.
 */
package com.zenronix.us.ui.selvelin;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ArticleAdapter;
import app.horoscope.ui.BaseHoroscopeFragment;
import app.dispatch.SwitchCallback;

import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.ShareButtonView;
import com.zenronix.us.ui.main.MainActivity;

import kotlin.LazyKt;

import selvelin.SelvelinBackCallback;
import selvelin.SelvelinClickListener;
import selvelin.SelvelinViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

public final class SelvelinFragment extends BaseHoroscopeFragment {
    public static final int DEFAULT_POSITION = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public SelvelinViewModel viewModel;
    /**
     * Set by onNetworkError and consumed once in onViewCreated.
     */
    public boolean needsRefresh;
    /**
     * Built through SelvelinAdapterFactory, which creates a new ArticleAdapter each time it is
     * invoked.
     */
    public final kotlin.Lazy adapter = LazyKt.lazy(SelvelinAdapterFactory.INSTANCE);

    public SelvelinFragment() {
        super(R.layout.fragment_selvelin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Without clearing, the next view would
        // get stale views back from findCachedView.
        this.viewCache.clear();
    }

    @Override
    public void loadData() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment, not to the view, so it
        // outlives view recreation.
        SelvelinViewModel selvelinViewModel = new ViewModelProvider(this).get(SelvelinViewModel.class);
        this.viewModel = selvelinViewModel;
        if (this.needsRefresh) {
            // The flag is reset right after the reload, so each network error causes at most one
            // reload.
            selvelinViewModel.loadSelvelinArticle();
            this.needsRefresh = false;
        }
        MainActivity mainActivity = AppUtilsKt.getMainActivity(this);
        if (mainActivity != null) {
            mainActivity.hideBottomNav();
        }
        ((ShareButtonView) findCachedView(R.id.selvelinShareButton)).setOnClickListener(new SelvelinClickListener(this, 0));
        ShareButtonView shareButtonView = (ShareButtonView) findCachedView(R.id.selvelinShareButton);
        String sharedText = getString(R.string.selvelin_shared);
        shareButtonView.setSharedText(sharedText);
        ComponentActivity activity = AppUtilsKt.getMainActivity(this);
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Bound to the view lifecycle owner, so the callback is removed when the view is
                // destroyed. Recreating the view therefore does not stack duplicate callbacks.
                dispatcher.addCallback(getViewLifecycleOwner(), new SelvelinBackCallback(this));
            }
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.selvelinRecyclerView);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        // The lazy adapter is created on first access and then reused by every later view of this
        // fragment instance.
        recyclerView.setAdapter((ArticleAdapter) this.adapter.getValue());
        ((AppCompatImageView) findCachedView(R.id.selvelinBackArrow)).setOnClickListener(new SelvelinClickListener(this, 1));
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        this.viewModel.state.observe(getViewLifecycleOwner(), new SwitchCallback(this));
    }

    @Override
    public void onNetworkError() {
        // Set before navigating away so that returning to this screen runs loadSelvelinArticle in
        // onViewCreated.
        this.needsRefresh = true;
        NavController controller = NavHostFragment.findNavController(this);
        AppUtilsKt.navigateSafe(controller, R.id.action_selvelin_to_noConnection, null, null, null, 14);
    }

    /** Looks up a view of this fragment by id and caches it for later calls. */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            // getView is null before the view exists or after it is destroyed. The method then
            // returns null and caches nothing.
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final void showProgress(boolean clearRecycler, boolean visibility) {
        // clearRecycler shows the list. The placeholder's
        // visibility is set in every case.
        if (clearRecycler) {
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.selvelinRecyclerView);
            ReportUtilsKt.setVisibleAnimated(recyclerView, false, 1);
        }
        ScrollView scrollView = (ScrollView) findCachedView(R.id.progressSelvelinPlaceholderView);
        // Applied on every call, whatever clearRecycler is.
        ReportUtilsKt.setVisible(scrollView, visibility);
    }
}
