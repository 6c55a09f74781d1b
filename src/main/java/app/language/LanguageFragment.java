/*
 * Shows a two-column grid of supported languages during the questionnaire and records the chosen
 * one. onViewCreated gets the view model, wires the adapter's click handler and the next button,
 * then builds one LanguageModel per supported language, marks the device's language as pressed and
 * publishes the list as LanguagesLoaded before observing the state. Views are found through a
 * per-fragment cache that loadData and onDestroyView clear. The adapter is created lazily, once
 * per fragment.
 */
package app.language;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView;
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity;

import kotlin.LazyKt;
import app.dispatch.SwitchCallback;
import app.horoscope.ui.BaseHoroscopeFragment;
import app.horoscope.ui.ClickDispatcher;
import app.storage.LanguageStore;
import v7.AppUtilsKt;
import app.view.LanguageAdapter;
import repository.QuestionnaireRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageFragment extends BaseHoroscopeFragment {

    /**
     * Maps view ids to views found under the fragment's root; entries go stale once the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache;
    public static final int DEFAULT_INDEX;
    /**
     * Lazily holds the single LanguageAdapter returned by getAdapter.
     */
    public final Lazy adapterDelegate;
    /**
     * Set in onViewCreated; the click handler and later steps throw if it is still null.
     */
    public LanguageViewModel viewModel;

    @Override
    public void loadData() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache drops references to views of the destroyed view hierarchy.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.viewModel = (LanguageViewModel)new ViewModelProvider(this).get(LanguageViewModel.class);
        // Selects the first nav item on the activity's top bar when the host is a
        // QuestionnaireActivity with that bar.
        final QuestionnaireActivity questionnaireActivityOrNull = AppUtilsKt.getQuestionnaireActivityOrNull(this);
        if (questionnaireActivityOrNull != null) {
            final QuestionnaireTopBarView questionnaireTopBarView = (QuestionnaireTopBarView) questionnaireActivityOrNull.findViewCached(R.id.topBarLayout);
            if (questionnaireTopBarView != null) {
                questionnaireTopBarView.selectNavItemOne();
            }
        }
        if (this.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final QuestionnaireActivity questionnaireActivityOrNull2 = AppUtilsKt.getQuestionnaireActivityOrNull(this);
        if (questionnaireActivityOrNull2 != null) {
            final QuestionnaireTopBarView questionnaireTopBarView2 = (QuestionnaireTopBarView)questionnaireActivityOrNull2.findViewCached(R.id.topBarLayout);
            if (questionnaireTopBarView2 != null) {
                questionnaireTopBarView2.selectNavItemOne();
            }
        }

        final LanguageAdapter adapter = getAdapter();

        // Row clicks go to LanguageClickHandler, which rebuilds the list and saves the choice.
        final LanguageClickHandler consumerObject = new LanguageClickHandler(this);
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(consumerObject, "clickAction");
        adapter.setOnLanguageSelected(consumerObject);
        final RecyclerView recyclerView = (RecyclerView)findViewCached(R.id.languageRecyclerView);

        Context context = requireContext();

        // Two spans, vertical orientation, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, 1, false));

        final LanguageAdapter adapter2 = getAdapter();
        recyclerView.setAdapter((RecyclerView.Adapter) adapter2);

        final MaterialButton materialButton = (MaterialButton)findViewCached(R.id.languageNextButton);
        materialButton.setOnClickListener((View.OnClickListener)new ClickDispatcher(this));

        final LanguageViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final MutableLiveData<LanguageState> mutableState = viewModel.mutableState;
        final QuestionnaireRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        // Uses the system configuration's first locale, not the app's, to pick the preselected
        // language.
        final String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "Resources.getSystem().co\u2026ation.locales[0].language");
        final LanguageStore languageStore = LanguageStore.INSTANCE;
        final List<String> supportedLanguages = LanguageStore.supportedLanguages;
        // The device language is saved only when it appears in the supported list.
        if (supportedLanguages.contains(language)) {
            repository.saveLanguage(language);
        }
        // Pairs each language code with its display name.
        final List<Pair<String, String>> pairs = CollectionsKt.zip(supportedLanguages, repository.stringResolver.getStringArray(R.array.language));
        final int size = CollectionsKt.collectionSizeOrDefault(pairs, 10);
        final ArrayList<LanguageModel> models = new ArrayList<>(size);
        for (Pair<String, String> pair : pairs) {
            // When the device language is unsupported, no row starts pressed.
            boolean isPress = Intrinsics.areEqual(language, pair.getFirst());
            String langCode = (String) pair.getFirst();
            String lang = (String) pair.getSecond();
            models.add(new LanguageModel(isPress, langCode, lang));
        }
        // setValue must run on the main thread; it stores the list before the observer below is
        // attached.
        mutableState.setValue(new LanguagesLoaded(models));

        final LanguageViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A newly attached observer receives the current LanguagesLoaded value once the view
        // lifecycle is active.
        viewModel2.state.observe(getViewLifecycleOwner(), new SwitchCallback(this));
    }

    /**
     * The first call creates the adapter; later calls return the same one.
     */
    public final LanguageAdapter getAdapter() {
        return (LanguageAdapter)this.adapterDelegate.getValue();
    }

    public LanguageFragment() {
        super(R.layout.fragment_language);
        this.viewCache = (Map<Integer, View>)new LinkedHashMap();
        this.adapterDelegate = LazyKt.lazy(ViewModelCreator.INSTANCE);
    }

    // Looks the view up once and caches it by id.
    public View findViewCached(final int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    viewCache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
