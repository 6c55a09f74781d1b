/*
 * Runs the home screen. On view creation it restores today's emotion choice from preferences, then
 * uses viewModel.layoutMode to pick between alternative numbered blocks, and wires clicks,
 * coroutine jobs, two tab-and-pager pairs and six LiveData observers to whichever views that mode
 * shows. Every view lookup goes through findCachedView, which keeps findViewById results in
 * viewCache until onDestroyView or loadData clears it. The host activity is reached through
 * HomeHostCallbacks only while attached. The static helpers take the fragment as an argument:
 * applySignSelection stores the chosen signs in the fragment's fields, and openCompatibility later
 * reads those fields into a navigation bundle.
 */
package com.zenronix.us.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;

import androidx.lifecycle.LifecycleOwnerKt;

import app.home.coroutines.HomeTabSelectedListener;
import app.home.coroutines.HomeTabLoadListener;
import app.home.coroutines.EmotionSelected;
import app.home.coroutines.HomeStateObserver;
import app.home.coroutines.NoEmotionEvent;
import app.home.coroutines.TabViewAttacher;
import app.home.coroutines.HomeViewBinder;
import app.home.coroutines.DormeNexReadMoreRoutine;
import app.home.coroutines.HoroscopeReadMoreRoutine;
import app.home.coroutines.PlanetReadMoreRoutine;
import app.home.coroutines.ClickReadMorePlanet;
import app.home.coroutines.ClickShowSelvelinScan;
import app.home.coroutines.ClickShowSelvelinReadMore;
import app.home.coroutines.ClickShowSelvelinScanPlan;
import app.home.coroutines.SelvelinReadMore3Routine;
import app.home.coroutines.SelvelinScanPlanRoutine;
import app.home.coroutines.SelvelinReadMoreRoutine;
import homeui.RateProgressEnd;
import homeui.HomeViewModel;
import app.home.coroutines.DiagramAnimationJob;
import app.home.coroutines.HomeClickListener;
import app.home.coroutines.HomeScopeUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import app.error.DateUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

import app.view.PrognosisAdapter;

import app.horoscope.ui.BaseHoroscopeFragment;

/**
 * The home screen for every layout mode. Each mode-dependent step reads viewModel.layoutMode, so
 * onViewCreated must assign viewModel before any of them run.
 */
public final class HomeFragment extends BaseHoroscopeFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the hosting activity only when it implements HomeHostCallbacks; otherwise it stays
     * null, and it is reset to null on detach, so every use must null-check it.
     */
    public HomeHostCallbacks hostCallbacks;
    /**
     * Assigned in onViewCreated. updateContinueButtonStyle and the static helpers dereference it,
     * so they are only valid after the view has been created.
     */
    public HomeViewModel viewModel;
    /**
     * Adapter for the prognosis pager, while lifeReportAdapter feeds the dormeNex pager; both are
     * rebuilt on each onViewCreated, so a recreated view never reuses the old instances.
     */
    public PrognosisAdapter prognosisAdapter;
    public PrognosisAdapter lifeReportAdapter;
    public int userSignIndex;
    public int partnerSignIndex;
    /**
     * Maps a view id to the View found under the current root view. Entries point into one
     * specific view hierarchy, so the map must be emptied whenever that hierarchy goes away, or
     * stale views would be handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Raw sign key of the user, set by applySignSelection with category 1 and passed to
     * getSignIconRes and into the compatibility bundle; empty until a sign is chosen.
     */
    @NonNull
    public String userSign = "";
    /**
     * Raw sign key of the partner; openCompatibility treats an empty value as "no partner chosen"
     * and clears it after every call.
     */
    @NonNull
    public String partnerSign = "";
    /**
     * The translated text shown in the user's sign text view; the partner counterpart below works
     * the same way for category 2.
     */
    @NonNull
    public String userSignTranslated = "";
    @NonNull
    public String partnerSignTranslated = "";

    /**
     * Passing the layout id lets the base Fragment inflate fragment_home itself, so getView() is
     * non-null by the time onViewCreated runs and findCachedView can search it.
     */
    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is simply not stored, and the fragment then
        // skips all host callbacks.
        if (context instanceof HomeHostCallbacks) {
            hostCallbacks = (HomeHostCallbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after super.onDetach keeps the fragment from holding a finished
        // activity.
        hostCallbacks = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider scoped to this fragment returns the same HomeViewModel across
        // configuration changes, so rateProgress, layoutMode and the states survive rotation.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The stored emotion counts only if it was rated today. When PREF_EMOTION_RATE_DAY is
        // missing (default 0) or holds another day, NoEmotionEvent is posted instead of restoring
        // a choice.
        if (DateUtils.currentDay() != viewModel.repository.zodiacStore.getPreferences()
            .getInt("PREF_EMOTION_RATE_DAY", 0)) {
            viewModel.actions.setValue(NoEmotionEvent.INSTANCE);
        } else {
            // EMOTION_TYPE_4 is the fallback. A stored value of 1, 2 or 3 maps to types 1 to 3,
            // while 0 or any other number, for example 7, leaves type 4.
            EmotionType emotionType = EmotionType.EMOTION_TYPE_4;
            int storedEmotion = viewModel.repository.zodiacStore.getPreferences()
                    .getInt("PREF_TYPE_EMOTION", 0);
            if (storedEmotion == 1) {
                emotionType = EmotionType.EMOTION_TYPE_1;
            } else if (storedEmotion == 2) {
                emotionType = EmotionType.EMOTION_TYPE_2;
            } else if (storedEmotion == 3) {
                emotionType = EmotionType.EMOTION_TYPE_3;
            }
            // setValue is synchronous and main-thread only; onViewCreated runs on the main thread,
            // so observers see the emotion action immediately.
            viewModel.actions.setValue(new EmotionSelected(emotionType));
        }
        // Alternative layouts replace some default blocks with their numbered variants.
        switch (viewModel.layoutMode) {
            // Mode 2 swaps the selvelin and compatibility blocks for their "2" variants. The
            // planet block stays the default one.
            case 2:
                ((MaterialCardView) findCachedView(R.id.selvelinHomeBlock)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.compatibilityHomeBlock)).setVisibility(View.GONE);
                ReportUtilsKt.show(
                        (MaterialCardView) findCachedView(R.id.selvelinHomeBlock2), false, 1
                );
                ReportUtilsKt.show(
                        (ConstraintLayout) findCachedView(R.id.compatibilityHomeBlock2), false, 1
                );
                break;
            // Mode 3 swaps the planet and selvelin blocks and keeps the default compatibility
            // block, which is why later compatibility code treats mode 3 like the default.
            case 3:
                ((MaterialCardView) findCachedView(R.id.planetHomeBlock)).setVisibility(View.GONE);
                ((MaterialCardView) findCachedView(R.id.selvelinHomeBlock)).setVisibility(View.GONE);
                ReportUtilsKt.show(
                        (MaterialCardView) findCachedView(R.id.planetHomeBlock3), false, 1
                );
                ReportUtilsKt.show(
                        (MaterialCardView) findCachedView(R.id.selvelinHomeBlock3), false, 1
                );
                break;
            // Mode 4 swaps only the compatibility block. Any mode other than 2, 3 or 4 keeps every
            // default block as laid out.
            case 4:
                ((ConstraintLayout) findCachedView(R.id.compatibilityHomeBlock)).setVisibility(View.GONE);
                ReportUtilsKt.show(
                        (ConstraintLayout) findCachedView(R.id.compatibilityHomeBlock4), false, 1
                );
                break;
        }
        // Both adapters exist before the pagers receive them further down.
        prognosisAdapter = new PrognosisAdapter();
        lifeReportAdapter = new PrognosisAdapter();
        // A local copy of the field is taken and null-checked, so without a host the loading state
        // is simply not reported.
        HomeHostCallbacks bindHosts = hostCallbacks;
        if (bindHosts != null) {
            bindHosts.setLoading(true);
        }
        // The result is cast to the type of the view whose id is passed last, here the read-more
        // zodiac button, which then gets code 11. The numeric codes given to bindClick and
        // HomeClickListener in this method run from 0 to 21, each used once.
        MaterialButton updateZodiacBtn = (MaterialButton) HomeViewBinder.bindClick(
                this, 0, (AppCompatImageView) findCachedView(R.id.updateZodiacHomeImageView),
                R.id.readMoreZodiacSignButton
        );
        updateZodiacBtn.setOnClickListener(new HomeClickListener(this, 11));
        // This routine runs in the view lifecycle owner's lifecycleScope, which is cancelled when
        // the view is destroyed; the following launches obtain their scope through
        // HomeScopeUtils.viewLifecycleScope instead.
        AppUtilsKt.launch(
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                null, 0, new HoroscopeReadMoreRoutine(this, null),
                3, null
        );
        AppUtilsKt.launch(
                HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                null, 0, new DormeNexReadMoreRoutine(this, null),
                3, null
        );
        // The planet routine follows the block swap above: mode 3 drives planetHomeBlock3, and
        // every other mode uses the default planet block.
        if (viewModel.layoutMode == 3) {
            AppUtilsKt.launch(
                    HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                    null, 0, new PlanetReadMoreRoutine(this, null),
                    3, null
            );
        } else {
            AppUtilsKt.launch(
                    HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                    null, 0, new ClickReadMorePlanet(this, null),
                    3, null
            );
        }
        // Mode 4 goes to the default branch because it only swaps the compatibility block and
        // keeps the default selvelin views.
        switch (viewModel.layoutMode) {
            // Mode 2 launches its own scan and read-more routines for selvelinHomeBlock2, which is
            // shown only in this mode.
            case 2:
                AppUtilsKt.launch(
                        HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                        null, 0, new ClickShowSelvelinScan(this, null),
                        3, null
                );
                AppUtilsKt.launch(
                        HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                        null, 0, new ClickShowSelvelinReadMore(this, null),
                        3, null
                );
                break;
            // Mode 3 launches the plan and read-more routines that pair with selvelinHomeBlock3.
            case 3:
                AppUtilsKt.launch(
                        HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"), null, 0,
                        new ClickShowSelvelinScanPlan(this, null), 3, null
                );
                AppUtilsKt.launch(
                        HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                        null, 0, new SelvelinReadMore3Routine(this, null),
                        3, null
                );
                break;
            default:
                AppUtilsKt.launch(
                        HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                        null, 0, new SelvelinScanPlanRoutine(this, null),
                        3, null
                );
                AppUtilsKt.launch(
                        HomeScopeUtils.viewLifecycleScope(this, "viewLifecycleOwner"),
                        null, 0, new SelvelinReadMoreRoutine(this, null),
                        3, null
                );
                break;
        }
        // The diagram lock button exists once in the layout and is wired with code 14 whatever the
        // mode.
        MaterialButton lockDiagramBtn = (MaterialButton) findCachedView(R.id.lockDiagramButton);
        lockDiagramBtn.setOnClickListener(new HomeClickListener(this, 14));
        MaterialButton continueBtn;
        // Each mode wires the compatibility block it actually shows. Each nested call passes its
        // result on as the next call's view, in the order user arrow, user zodiac, partner arrow,
        // partner zodiac, continue button. Mode 2 uses codes 15 to 19, mode 4 uses 20, 21, 1, 2
        // and 3, and every other mode, including 3, uses 4 to 8.
        switch (viewModel.layoutMode) {
            case 2:
                continueBtn = (MaterialButton) HomeViewBinder.bindClick(
                        this, 18, (AppCompatImageView) HomeViewBinder.bindClick(
                                this, 17, (AppCompatImageView) HomeViewBinder.bindClick(
                                        this, 16,
                                        (AppCompatImageView) HomeViewBinder.bindClick(
                                                this, 15,
                                                (AppCompatImageView) findCachedView(R.id.userArrowHomeImageView2),
                                                R.id.userZodiacHomeImageView2
                                        ), R.id.partnerArrowHomeImageView2
                                ), R.id.partnerZodiacHomeImageView2
                        ), R.id.continueCompatibilityButton2
                );
                continueBtn.setOnClickListener(new HomeClickListener(this, 19));
                break;
            case 4:
                continueBtn = (MaterialButton) HomeViewBinder.bindClick(
                        this, 2, (AppCompatImageView) HomeViewBinder.bindClick(
                                this, 1, (AppCompatImageView) HomeViewBinder.bindClick(
                                        this, 21,
                                        (AppCompatImageView) HomeViewBinder.bindClick(
                                                this, 20,
                                                (AppCompatImageView) findCachedView(R.id.userArrowHomeImageView4),
                                                R.id.userZodiacHomeImageView4
                                        ), R.id.partnerArrowHomeImageView4
                                ), R.id.partnerZodiacHomeImageView4
                        ), R.id.continueCompatibilityButton4
                );
                continueBtn.setOnClickListener(new HomeClickListener(this, 3));
                break;
            default:
                continueBtn = (MaterialButton) HomeViewBinder.bindClick(
                        this, 7, (AppCompatImageView) HomeViewBinder.bindClick(
                                this, 6, (AppCompatImageView) HomeViewBinder.bindClick(
                                        this, 5,
                                        (AppCompatImageView) HomeViewBinder.bindClick(
                                                this, 4,
                                                (AppCompatImageView) findCachedView(R.id.userArrowHomeImageView),
                                                R.id.userZodiacHomeImageView
                                        ), R.id.partnerArrowHomeImageView
                                ), R.id.partnerZodiacHomeImageView
                        ), R.id.continueCompatibilityButton
                );
                continueBtn.setOnClickListener(new HomeClickListener(this, 8));
                break;
        }
        // The four footer buttons are the same in every mode and take codes 9, 10, 12 and 13.
        MaterialButton selvitecReadMoreBtn = (MaterialButton) findCachedView(R.id.selvitecReadMoreHomeButton);
        selvitecReadMoreBtn.setOnClickListener(new HomeClickListener(this, 9));
        MaterialButton privacyPolicyBtn = (MaterialButton) findCachedView(R.id.privacyPolicyHomeButton);
        privacyPolicyBtn.setOnClickListener(new HomeClickListener(this, 10));
        MaterialButton termsServiceBtn = (MaterialButton) findCachedView(R.id.termsServiceHomeButton);
        termsServiceBtn.setOnClickListener(new HomeClickListener(this, 12));
        MaterialButton subscriptionBtn = (MaterialButton) findCachedView(R.id.subscriptionHomeButton);
        subscriptionBtn.setOnClickListener(new HomeClickListener(this, 13));
        ProgressBar rateProgressBar = (ProgressBar) findCachedView(R.id.rateHomeProgress);
        // The progress bar animates toward the view model's rateProgress rather than jumping to
        // it, and RateProgressEnd receives the fragment for the end of that animation.
        AppUtilsKt.animateProgress(this, rateProgressBar, viewModel.rateProgress, 2000L, new RateProgressEnd(this));
        ViewPager2 prognosisViewPager = (ViewPager2) findCachedView(R.id.prognosisHomeViewPager);
        // The adapter must be set before the mediator is attached, because
        // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no
        // adapter.
        prognosisViewPager.setAdapter(prognosisAdapter);
        TabLayout prognosisTabLayout = (TabLayout) findCachedView(R.id.prognosisHomeTabLayout);
        // The tab selection listener goes on before attach, so it is already registered when the
        // mediator builds the tabs.
        prognosisTabLayout.addOnTabSelectedListener(new HomeTabLoadListener(this));
        // HomeStateObserver doubles as the tab configuration strategy here with code 6, apart from
        // codes 0 to 5 that it uses for LiveData further down.
        TabLayoutMediator prognosisMediator = new TabLayoutMediator(
                (TabLayout) findCachedView(R.id.prognosisHomeTabLayout),
                (ViewPager2) findCachedView(R.id.prognosisHomeViewPager),
                new HomeStateObserver(this, 6)
        );
        prognosisMediator.attach();
        // The diagram job is tied to the view lifecycle scope, so it stops with the view.
        AppUtilsKt.launch(
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                null, 0, new DiagramAnimationJob(this, null),
                3, null
        );
        ViewPager2 lifeReportViewPager = (ViewPager2) findCachedView(R.id.dormeNexHomeViewPager);
        // The adapter is set before the dormeNex mediator attaches, for the same reason as with
        // the prognosis pager.
        lifeReportViewPager.setAdapter(lifeReportAdapter);
        TabLayout dormeNexTabLayout = (TabLayout) findCachedView(R.id.dormeNexHomeTabLayout);
        dormeNexTabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        // The tab views are built once here from the current context and handed to TabViewAttacher
        // with index 0, which configures each tab the mediator creates.
        List<View> lifeReportList = ReportUtilsKt.lifeReportTabViews(this, requireContext());
        TabLayoutMediator dormeNexMediator = new TabLayoutMediator(
                (TabLayout) findCachedView(R.id.dormeNexHomeTabLayout),
                (ViewPager2) findCachedView(R.id.dormeNexHomeViewPager),
                new TabViewAttacher(lifeReportList, 0)
        );
        dormeNexMediator.attach();
        MaterialButton visibleButton;
        // Shows the read-more button when it is available and the scan-plan button otherwise. Mode
        // 4 uses the default selvelin buttons.
        switch (viewModel.layoutMode) {
            // Mode 3 picks from the "3" buttons and mode 2 from the "2" buttons. Only the chosen
            // button is shown, and the other keeps its layout visibility.
            case 3:
                visibleButton = viewModel.isReadMoreAvailable() ?
                        (MaterialButton) findCachedView(R.id.selvelinReadMoreHomeButton3) :
                        (MaterialButton) findCachedView(R.id.selvelinScanPlanHomeButton3);
                ReportUtilsKt.show(visibleButton, false, 1);
                break;
            case 2:
                visibleButton = viewModel.isReadMoreAvailable() ?
                        (MaterialButton) findCachedView(R.id.selvelinReadMoreHomeButton2) :
                        (MaterialButton) findCachedView(R.id.selvelinScanPlanHomeButton2);
                ReportUtilsKt.show(visibleButton, false, 1);
                break;
            default:
                visibleButton = viewModel.isReadMoreAvailable() ?
                        (MaterialButton) findCachedView(R.id.selvelinReadMoreHomeButton) :
                        (MaterialButton) findCachedView(R.id.selvelinScanPlanHomeButton);
                ReportUtilsKt.show(visibleButton, false, 1);
                break;
        }
        // The observers are registered last, after every view, adapter and mediator is ready,
        // because LiveData delivers a held value as soon as the owner is started. Using the view
        // lifecycle owner removes them when the view is destroyed, so a recreated view does not
        // collect duplicates. Codes 0 to 5 select prognosis, dormeNex, selvelin, compatibility,
        // planet and diagram handling.
        viewModel.prognosisState.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 0));
        viewModel.dormeNexState.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 1));
        viewModel.selvelinState.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 2));
        viewModel.compatibilityState.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 3));
        viewModel.planetState.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 4));
        viewModel.diagramState.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 5));
    }

    @Override
    public void onValidationFailed() {
        String message = getString(R.string.home_you_must_take_the_survey_again);
        showConfirmDialog(message, true, new SurveyResetAction());
    }

    /**
     * A Kotlin zero-argument function written in Java; super(0) records its arity of 0 for the
     * Kotlin runtime.
     */
    private final class SurveyResetAction extends Lambda<Unit> implements Function0<Unit> {
        SurveyResetAction() {
            super(0);
        }

        /**
         * The survey is reset before openQuestionnaire starts the questionnaire and finishes the
         * current activity, so the reset comes before the home screen is closed.
         */
        @Override
        public Unit invoke() {
            viewModel.resetSurvey();
            openQuestionnaire(HomeFragment.this);
            // Function0<Unit> must return a value, and Unit.INSTANCE is Kotlin's single Unit
            // value.
            return Unit.INSTANCE;
        }
    }

    @Override
    public void loadData() {
        viewCache.clear();
    }

    /**
     * Category 1 sets the user sign and category 2 the partner sign; any other category, or an
     * empty text, returns without touching fields or views. The views come from the layout mode:
     * mode 2 uses the "2" ids, mode 4 the "4" ids, and every other mode, including 3 because it
     * keeps the default compatibility block, uses the plain ids. For example, category 2 with mode
     * 4 updates partnerZodiacHomeTextView4, partnerZodiacHomeImageView4 and
     * partnerArrowHomeImageView4.
     */
    public static final void applySignSelection(HomeFragment fragment, int category, @NonNull String text,
                                                @NonNull String translation) {
        // An empty selection returns here, so the previously chosen sign, its translation and its
        // views stay as they were.
        if (!(text.length() > 0)) return;
        switch (category) {
            case 1:
                // The raw text drives the icon lookup through getSignIconRes, while only the
                // translation is displayed.
                fragment.userSign = text;
                fragment.userSignTranslated = translation;
                // The user icon is shifted by a negative dimension, and in the partner case below
                // the partner icon is shifted by a positive one, moving the two icons in opposite
                // horizontal directions.
                switch (fragment.viewModel.layoutMode) {
                    case 2:
                        ((MaterialTextView) fragment.findCachedView(R.id.userZodiacHomeTextView2))
                                .setText(translation);
                        ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView2))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        fragment.viewModel.getSignIconRes(text)));
                        ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView2))
                                .setTranslationX(ReportUtilsKt.getDimension(fragment.requireContext(),
                                        R.dimen.image_transition_minus_x_parent));
                        fragment.updateContinueButtonStyle();
                        break;
                    case 4:
                        ((MaterialTextView) fragment.findCachedView(R.id.userZodiacHomeTextView4))
                                .setText(translation);
                        ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView4))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        fragment.viewModel.getSignIconRes(text)));
                        ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView4))
                                .setTranslationX(ReportUtilsKt.getDimension(fragment.requireContext(),
                                        R.dimen.image_transition_minus_x_parent));
                        fragment.updateContinueButtonStyle();
                        break;

                    default:
                        ((MaterialTextView) fragment.findCachedView(R.id.userZodiacHomeTextView))
                                .setText(translation);
                        ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        fragment.viewModel.getSignIconRes(text)));
                        ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView))
                                .setTranslationX(ReportUtilsKt.getDimension(fragment.requireContext(),
                                        R.dimen.image_transition_minus_x_parent));
                        fragment.updateContinueButtonStyle();
                        break;
                }
                break;
            // The partner case also swaps the partner arrow icon to ic_user_select_arrow, which
            // the user case does not do.
            case 2:
                fragment.partnerSign = text;
                fragment.partnerSignTranslated = translation;
                switch (fragment.viewModel.layoutMode) {
                    case 2:
                        ((MaterialTextView) fragment.findCachedView(R.id.partnerZodiacHomeTextView2))
                                .setText(translation);
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerZodiacHomeImageView2))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        fragment.viewModel.getSignIconRes(text)));
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerZodiacHomeImageView2))
                                .setTranslationX(ReportUtilsKt.getDimension(fragment.requireContext(),
                                        R.dimen.image_transition_x_parent));
                        fragment.updateContinueButtonStyle();
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerArrowHomeImageView2))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        R.drawable.ic_user_select_arrow));
                        break;
                    case 4:
                        ((MaterialTextView) fragment.findCachedView(R.id.partnerZodiacHomeTextView4))
                                .setText(translation);
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerZodiacHomeImageView4))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        fragment.viewModel.getSignIconRes(text)));
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerZodiacHomeImageView4))
                                .setTranslationX(ReportUtilsKt.getDimension(fragment.requireContext(),
                                        R.dimen.image_transition_x_parent));
                        fragment.updateContinueButtonStyle();
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerArrowHomeImageView4))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        R.drawable.ic_user_select_arrow));
                        break;

                    default:
                        ((MaterialTextView) fragment.findCachedView(R.id.partnerZodiacHomeTextView))
                                .setText(translation);
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerZodiacHomeImageView))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        fragment.viewModel.getSignIconRes(text)));
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerZodiacHomeImageView))
                                .setTranslationX(ReportUtilsKt.getDimension(fragment.requireContext(),
                                        R.dimen.image_transition_x_parent));
                        fragment.updateContinueButtonStyle();
                        ((AppCompatImageView) fragment.findCachedView(R.id.partnerArrowHomeImageView))
                                .setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(),
                                        R.drawable.ic_user_select_arrow));
                        break;
                }
                break;
        }
    }

    /**
     * The shimmer is stopped and the placeholder hidden whatever the argument is, so only the
     * pager follows the flag. With false, both the pager and the placeholder end up hidden.
     */
    public final void setPrognosisLoading(boolean visible) {
        ((com.facebook.shimmer.ShimmerFrameLayout) findCachedView(R.id.progressPrognosisPlaceholder)).stopShimmer();
        ViewPager2 prognosisViewPager = (ViewPager2) findCachedView(R.id.prognosisHomeViewPager);
        ReportUtilsKt.setVisible(prognosisViewPager, visible);
        com.facebook.shimmer.ShimmerFrameLayout placeholder = (com.facebook.shimmer.ShimmerFrameLayout) findCachedView(R.id.progressPrognosisPlaceholder);
        ReportUtilsKt.hide(placeholder);
    }

    /**
     * Same steps as setPrognosisLoading, applied to the dormeNex pager and its report placeholder.
     */
    public final void setDormeNexLoading(boolean visible) {
        ((com.facebook.shimmer.ShimmerFrameLayout) findCachedView(R.id.progressReportPlaceholder)).stopShimmer();
        ViewPager2 reportsViewPager = (ViewPager2) findCachedView(R.id.dormeNexHomeViewPager);
        ReportUtilsKt.setVisible(reportsViewPager, visible);
        com.facebook.shimmer.ShimmerFrameLayout placeholder = (com.facebook.shimmer.ShimmerFrameLayout) findCachedView(R.id.progressReportPlaceholder);
        ReportUtilsKt.hide(placeholder);
    }

    /**
     * Starts QuestionnaireActivity from the fragment's context, then finishes the activity that
     * hosts the fragment when one is found. The home screen therefore does not remain beneath the
     * questionnaire.
     */
    public static final void openQuestionnaire(HomeFragment fragment) {
        AppUtilsKt.startActivity(
                fragment.requireContext(),
                com.zenronix.us.ui.questionnaire.QuestionnaireActivity.class,
                null, 0, 0, 14
        );
        Activity activity = AppUtilsKt.findActivity(fragment);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The paywall destination receives from_selvelin_key set to true.
     */
    public static final void openSelvelinPaywall(HomeFragment fragment) {
        // findNavController looks up the NavController of the nearest enclosing NavHostFragment
        // and throws IllegalStateException when there is none.
        NavController controller = NavHostFragment.findNavController(fragment);
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_selvelin_key", true);
        AppUtilsKt.navigate(controller, R.id.action_home_to_paywall, bundle, null, null, 12);
    }

    /**
     * Navigation happens only when a partner sign is set; the user sign is not checked and may be
     * empty in the bundle. For example, with partnerSign empty there is no analytics event and no
     * navigation.
     */
    public static void openCompatibility(HomeFragment fragment, View view) {
        if (fragment.partnerSign.length() > 0) {
            fragment.viewModel.analytics.logEvent(
                    "readmore_show", "type_screen", "compatibility_scr"
            );
            NavController controller = NavHostFragment.findNavController(fragment);
            Bundle bundle = new Bundle();
            // The four bundle keys carry both raw and translated signs for the user and the
            // partner.
            bundle.putString("compatibility_user_sign_key", fragment.userSign);
            bundle.putString("compatibility_user_translate_sign_key", fragment.userSignTranslated);
            bundle.putString("compatibility_partner_sign_key", fragment.partnerSign);
            bundle.putString("compatibility_partner_translate_sign_key", fragment.partnerSignTranslated);
            AppUtilsKt.navigate(controller, R.id.action_home_to_compatibility, bundle, null, null, 12);
        }
        // The partner sign is cleared whether or not navigation happened, so reaching the
        // compatibility screen again needs a fresh partner selection. partnerSignTranslated is not
        // cleared here.
        fragment.partnerSign = "";
    }

    /**
     * Cache hits return at once. On a miss it searches getView() and stores only non-null results,
     * so an id that is missing, or a lookup made before the view exists, returns null and is
     * retried on the next call. The callers in this class cast and use the result directly, so
     * every id they pass must exist in fragment_home.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared once the view is torn down, so a later onViewCreated on a new view
        // hierarchy cannot receive views from the destroyed one.
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Highlights the continue button of the compatibility block that belongs
     * to the current layout mode.
     */
    public final void updateContinueButtonStyle() {
        // Mode 2 styles the "2" button and mode 4 the "4" button, while every other mode,
        // including 3, styles the default button. The button gets an azureRadiance tint and white
        // text; nothing in this class restores the previous style.
        switch (viewModel.layoutMode) {
            case 2:
                ((MaterialButton) findCachedView(R.id.continueCompatibilityButton2))
                        .setBackgroundTintList(
                                ReportUtilsKt.getColorStateList(
                                        requireContext(),
                                        R.color.azureRadiance
                                )
                        );
                ((MaterialButton) findCachedView(R.id.continueCompatibilityButton2))
                        .setTextColor(
                                ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                )
                        );
                break;
            case 4:
                ((MaterialButton) findCachedView(R.id.continueCompatibilityButton4))
                        .setBackgroundTintList(
                                ReportUtilsKt.getColorStateList(
                                        requireContext(),
                                        R.color.azureRadiance
                                )
                        );
                ((MaterialButton) findCachedView(R.id.continueCompatibilityButton4))
                        .setTextColor(
                                ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                )
                        );
                break;
            default:
                ((MaterialButton) findCachedView(R.id.continueCompatibilityButton))
                        .setBackgroundTintList(
                                ReportUtilsKt.getColorStateList(
                                        requireContext(),
                                        R.color.azureRadiance
                                )
                        );
                ((MaterialButton) findCachedView(R.id.continueCompatibilityButton))
                        .setTextColor(
                                ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                )
                        );
                break;
        }
    }

    /**
     * The host activity implements this to receive fragment events. Within this class only
     * setLoading is called, with true, in onViewCreated.
     */
    public interface HomeHostCallbacks {
        void setLoading(boolean loading);
        void onNavigateTo(int destination);
        void onTabChanged(int tab);
        void onPaywallRequested();
        void onSurveyCompleted();
    }
}
