/*
 * Turns home-screen state values into view updates on a HomeFragment, and also labels the day tabs
 * of a TabLayoutMediator. Every branch reaches views through fragment.findCachedView, and several
 * read fragment.viewModel.tabIndex because the layout keeps tab-specific copies of some blocks, so
 * the fragment's views and view model must exist before values arrive. Results go to the
 * fragment's adapters, its userSign and userSignTranslated fields and its loading setters. The
 * report, article and selvitec failures disable the matching read-more button and pass the error
 * to BaseHoroscopeFragment.handleError. Null values and unmatched subtypes are ignored, except in
 * the HomeAction branch.
 */
package app.home.coroutines;

import homeui.HomeViewModel;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.data.model.article.ArticleModel;
import com.zenronix.us.data.model.biorhythms.SelvitecModel;
import com.zenronix.us.data.model.common.UserInfoModel;
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel;
import com.zenronix.us.ui.custom_view.EmotionView;
import com.zenronix.us.ui.custom_view.HomeSelvitecView;
import com.zenronix.us.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.horoscope.ui.BaseHoroscopeFragment;
import app.view.PrognosisAdapter;
import kotlin.NoWhenBranchMatchedException;
import v7.AppUtilsKt;
import v7.ReportUtilsKt;
import zodiac2.ZodiacSignKt;

/**
 * Single observer shared by several LiveData streams; kind picks the branch: 0 user profile, 1
 * prognosis, 2 life reports, 3 home effects, 4 selvitec, any other HomeAction. Each branch casts
 * obj to its own type, so attaching an instance to a stream of another type throws
 * ClassCastException on the first value.
 */
public final class HomeStateObserver implements Observer, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Set once by the creator for each stream and never changed; onConfigureTab does not read it,
     * so an instance of any kind can label tabs.
     */
    public final int kind;

    /**
     * Owner of every view, adapter and field touched here; each branch copies it into a local
     * before use.
     */
    public final HomeFragment fragment;

    public HomeStateObserver(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        HomeFragment fragment = this.fragment;
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        // Position 0 reads today, 1 yesterday and 2 tomorrow; any other position falls back to the
        // yesterday label, so a tab at position 3 would also read yesterday.
        tab.setText(position != 0 ? position != 1 ? position != 2 ? fragment.getString(R.string.home_yesterday) : fragment.getString(R.string.home_tomorrow) : fragment.getString(R.string.home_yesterday) : fragment.getString(R.string.home_today));
    }

    @Override
    public void onChanged(Object obj) {
        // Dispatch is on kind, not on the runtime type of obj, so the cast at the top of each case
        // is what ties a stream to its branch.
        switch (kind) {
            case 0: {
                HomeFragment fragment = this.fragment;
                UserProfileState it = (UserProfileState) obj;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                // A null value does nothing, and so does any UserProfileState other than
                // UserInfoLoaded and UserFailure.
                if (it != null) {
                    if (it instanceof UserInfoLoaded) {
                        UserInfoLoaded userInfoLoaded = (UserInfoLoaded) it;
                        UserInfoModel userInfoModel = userInfoLoaded.userInfo;
                        ((MaterialTextView) fragment.findCachedView(R.id.helloHomeTextView)).setText(fragment.getString(R.string.home_hi_text, userInfoModel.getName()));
                        ((MaterialTextView) fragment.findCachedView(R.id.zodiacHomeTextView)).setText(ZodiacSignKt.getSignHoroscopeRes(userInfoModel.getSign()));
                        ((MaterialTextView) fragment.findCachedView(R.id.userBirthTextView)).setText(userInfoModel.getDate());
                        ((AppCompatImageView) fragment.findCachedView(R.id.zodiacHomeImageView)).setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(), userInfoModel.getResImage()));
                        // The sign is read again from the state to get its horoscope string
                        // resource, which is then stored resolved on the fragment and shown in the
                        // tab block below.
                        int signHoroscopeRes = ZodiacSignKt.getSignHoroscopeRes(userInfoLoaded.userInfo.getSign());
                        fragment.userSign = userInfoLoaded.userInfo.getSign();
                        // requireContext throws IllegalStateException if the fragment is detached
                        // when the value arrives.
                        String originalSign = fragment.requireContext().getString(signHoroscopeRes);
                        fragment.userSignTranslated = originalSign;
                        HomeViewModel viewModel = fragment.viewModel;
                        int textViewId;
                        int tabIndex = viewModel.tabIndex;
                        // The layout keeps three copies of the compatibility block: tabIndex 2 and
                        // 4 use their numbered copies, and every other index, for example 0 or 3,
                        // uses the plain one.
                        if (tabIndex == 2) {
                            ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView2)).setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(), userInfoModel.getResImage()));
                            textViewId = R.id.userZodiacHomeTextView2;
                        } else if (tabIndex != 4) {
                            ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView)).setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(), userInfoModel.getResImage()));
                            textViewId = R.id.userZodiacHomeTextView;
                        } else {
                            ((AppCompatImageView) fragment.findCachedView(R.id.userZodiacHomeImageView4)).setImageDrawable(ReportUtilsKt.getDrawableCompat(fragment.requireContext(), userInfoModel.getResImage()));
                            textViewId = R.id.userZodiacHomeTextView4;
                        }
                        ((MaterialTextView) fragment.findCachedView(textViewId)).setText(signHoroscopeRes);
                        return;
                    }
                    if (it instanceof UserFailure) {
                        fragment.getString(R.string.error_get_user_profile);
                        ((MaterialTextView) fragment.findCachedView(R.id.helloHomeTextView)).setText(fragment.getString(R.string.home_hi_text_error));
                        ((MaterialTextView) fragment.findCachedView(R.id.zodiacHomeTextView)).setText(fragment.getString(R.string.home_name_sign_error));
                        MaterialTextView userBirthTextView = (MaterialTextView) fragment.findCachedView(R.id.userBirthTextView);
                        // 8 is View.GONE, so the birth date row collapses instead of leaving an
                        // empty gap.
                        userBirthTextView.setVisibility(8);
                        HomeViewModel viewModel = fragment.viewModel;
                        int tabIndex = viewModel.tabIndex;
                        // Same tab rule as the success path: tabIndex 2 hides
                        // compatibilityHomeBlock2, 4 hides compatibilityHomeBlock4 and any other
                        // index hides compatibilityHomeBlock, leaving the other copies untouched.
                        ConstraintLayout compatibilityHomeBlock = tabIndex != 2 ? tabIndex != 4 ? (ConstraintLayout) fragment.findCachedView(R.id.compatibilityHomeBlock) : (ConstraintLayout) fragment.findCachedView(R.id.compatibilityHomeBlock4) : (ConstraintLayout) fragment.findCachedView(R.id.compatibilityHomeBlock2);
                        compatibilityHomeBlock.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                HomeFragment fragment = this.fragment;
                PrognosisState prognosisState = (PrognosisState) obj;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                if (prognosisState != null) {
                    // The adapter is filled first, then the pager is hidden and the placeholder
                    // shimmer started, so the pager's items are in place while the placeholder
                    // covers it.
                    if (prognosisState instanceof ReportsLoaded) {
                        List<String> list = ((ReportsLoaded) prognosisState).reports;
                        PrognosisAdapter prognosisAdapter = fragment.prognosisAdapter;
                        prognosisAdapter.replacePrognoses(list);
                        ViewPager2 prognosisHomeViewPager = (ViewPager2) fragment.findCachedView(R.id.prognosisHomeViewPager);
                        prognosisHomeViewPager.setVisibility(8);
                        ((ShimmerFrameLayout) fragment.findCachedView(R.id.progressPrognosisPlaceholder)).startShimmer();
                        ShimmerFrameLayout progressPrognosisPlaceholder = (ShimmerFrameLayout) fragment.findCachedView(R.id.progressPrognosisPlaceholder);
                        ReportUtilsKt.setVisibleAnimated(progressPrognosisPlaceholder, false, 1);
                        return;
                    }
                    if (prognosisState instanceof PeriodicHoroscopeLoaded) {
                        Iterable<DailyHoroscopeModel> dailyList = ((PeriodicHoroscopeLoaded) prognosisState).periodicHoroscope.getDailyList();
                        PrognosisAdapter prognosisAdapter = fragment.prognosisAdapter;
                        // collectionSizeOrDefault gives the collection's size, or 10 when
                        // dailyList is not a Collection, so seven daily entries give capacity 7;
                        // predictions keep the order of getDailyList.
                        List<String> prognoses = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dailyList, 10));
                        for (DailyHoroscopeModel model : dailyList) {
                            prognoses.add(model.getPrediction());
                        }
                        prognosisAdapter.replacePrognoses(prognoses);
                        // setPrognosisLoading gets true here and false in the ReportFailure branch
                        // below.
                        fragment.setPrognosisLoading(true);
                        HomeViewModel viewModel = fragment.viewModel;
                        // Shows the rating dialog once the stored rating conditions are met
                        if (viewModel.ratingManager.ratingPreferences.getRatingStatus() == 2 && viewModel.ratingManager.ratingPreferences.getLaunchCount() >= 3
                                || viewModel.ratingManager.ratingPreferences.getRatingStatus() == 2 && viewModel.ratingManager.ratingPreferences.isRatingTriggered()
                                || viewModel.ratingManager.ratingPreferences.getRatingStatus() == 2 && viewModel.ratingManager.ratingPreferences.isRatingForced()) {
                            // Every clause needs rating status 2; with status 2, launch count 2,
                            // not triggered but forced, the third clause holds and the dialog
                            // opens, while status 1 never opens it. requireView throws if the view
                            // is gone.
                            AppUtilsKt.navigateSafe(androidx.navigation.Navigation.findNavController(fragment.requireView()), R.id.home_to_ratingDialog, null, null, null, 14);
                            return;
                        }
                        return;
                    }
                    if (prognosisState instanceof ReportFailure) {
                        Throwable error = ((ReportFailure) prognosisState).error;
                        // The prognosis block leaves its loading state and its read-more button is
                        // disabled before the error is passed to handleError.
                        fragment.setPrognosisLoading(false);
                        MaterialButton innerReadMoreHomeButton = (MaterialButton) fragment.findCachedView(R.id.innerReadMoreHomeButton);
                        innerReadMoreHomeButton.setEnabled(false);
                        BaseHoroscopeFragment.handleError(fragment, error, true, false, 4, null);
                        fragment.getString(R.string.error_get_periodical_horoscope);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                HomeFragment fragment = this.fragment;
                LifeReportState lifeReportState = (LifeReportState) obj;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                if (lifeReportState != null) {
                    // Mirrors ReportsLoaded for the life report pager: adapter filled,
                    // dormeNexHomeViewPager hidden and progressReportPlaceholder shimmering.
                    if (lifeReportState instanceof ReportsPending) {
                        List<String> reports = ((ReportsPending) lifeReportState).reports;
                        PrognosisAdapter lifeReportAdapter = fragment.lifeReportAdapter;
                        lifeReportAdapter.replacePrognoses(reports);
                        ViewPager2 dormeNexHomeViewPager = (ViewPager2) fragment.findCachedView(R.id.dormeNexHomeViewPager);
                        dormeNexHomeViewPager.setVisibility(8);
                        ((ShimmerFrameLayout) fragment.findCachedView(R.id.progressReportPlaceholder)).startShimmer();
                        ShimmerFrameLayout progressReportPlaceholder = (ShimmerFrameLayout) fragment.findCachedView(R.id.progressReportPlaceholder);
                        ReportUtilsKt.setVisibleAnimated(progressReportPlaceholder, false, 1);
                        return;
                    }
                    if (lifeReportState instanceof ReportsMerged) {
                        List<String> reports = ((ReportsMerged) lifeReportState).reports;
                        List<String> titles = ((ReportsMerged) lifeReportState).secondaryReports;
                        PrognosisAdapter lifeReportAdapter = fragment.lifeReportAdapter;
                        // Both steps use fragment.lifeReportAdapter: secondaryReports are added to
                        // the list getPrognoses returns, and then replacePrognoses receives
                        // reports.
                        lifeReportAdapter.getPrognoses().addAll(titles);
                        PrognosisAdapter mergedReportAdapter = fragment.lifeReportAdapter;
                        mergedReportAdapter.replacePrognoses(reports);
                        // setDormeNexLoading gets true here and false in the EffectFailure branch
                        // below.
                        fragment.setDormeNexLoading(true);
                        return;
                    }
                    // Failure disables dormeNexHomeReadMoreHomeButton, ends loading and passes the
                    // error to handleError with the same arguments as the prognosis failure.
                    if (lifeReportState instanceof EffectFailure) {
                        Throwable error = ((EffectFailure) lifeReportState).error;
                        MaterialButton dormeNexHomeReadMoreHomeButton = (MaterialButton) fragment.findCachedView(R.id.dormeNexHomeReadMoreHomeButton);
                        dormeNexHomeReadMoreHomeButton.setEnabled(false);
                        fragment.setDormeNexLoading(false);
                        BaseHoroscopeFragment.handleError(fragment, error, true, false, 4, null);
                        fragment.getString(R.string.error_get_report);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                HomeFragment fragment = this.fragment;
                HomeEffect homeEffect = (HomeEffect) obj;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                if (homeEffect != null) {
                    if (homeEffect instanceof ArticleLoaded) {
                        ArticleModel articleModel = ((ArticleLoaded) homeEffect).article;
                        HomeViewModel viewModel = fragment.viewModel;
                        // tabIndex 3 uses the planet views suffixed 3; every other index, for
                        // example 0 or 2, uses the plain planetHomeTextView.
                        if (viewModel.tabIndex == 3) {
                            ((MaterialTextView) fragment.findCachedView(R.id.planetHomeTextView3)).setText(articleModel.getDescription());
                            MaterialTextView planetHomeTextView3 = (MaterialTextView) fragment.findCachedView(R.id.planetHomeTextView3);
                            ReportUtilsKt.setVisibleAnimated(planetHomeTextView3, false, 1);
                            return;
                        }
                        ((MaterialTextView) fragment.findCachedView(R.id.planetHomeTextView)).setText(articleModel.getDescription());
                        MaterialTextView planetHomeTextView = (MaterialTextView) fragment.findCachedView(R.id.planetHomeTextView);
                        ReportUtilsKt.setVisibleAnimated(planetHomeTextView, false, 1);
                        return;
                    }
                    if (homeEffect instanceof ActionFailure) {
                        Throwable error = ((ActionFailure) homeEffect).error;
                        HomeViewModel viewModel = fragment.viewModel;
                        // Same tab rule as ArticleLoaded: only the button and text view for the
                        // current tab index are disabled and hidden.
                        if (viewModel.tabIndex == 3) {
                            MaterialButton planetReadMoreHomeButton3 = (MaterialButton) fragment.findCachedView(R.id.planetReadMoreHomeButton3);
                            planetReadMoreHomeButton3.setEnabled(false);
                            MaterialTextView planetHomeTextView3 = (MaterialTextView) fragment.findCachedView(R.id.planetHomeTextView3);
                            planetHomeTextView3.setVisibility(8);
                        } else {
                            MaterialButton planetReadMoreHomeButton = (MaterialButton) fragment.findCachedView(R.id.planetReadMoreHomeButton);
                            planetReadMoreHomeButton.setEnabled(false);
                            MaterialTextView planetHomeTextView = (MaterialTextView) fragment.findCachedView(R.id.planetHomeTextView);
                            planetHomeTextView.setVisibility(8);
                        }
                        BaseHoroscopeFragment.handleError(fragment, error, true, false, 4, null);
                        fragment.getString(R.string.error_get_planet_article);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                HomeFragment fragment = this.fragment;
                HomeState homeState = (HomeState) obj;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                if (homeState != null) {
                    // The value is set on the view before it is animated in, and the placeholder
                    // is hidden at once rather than animated.
                    if (homeState instanceof SelvitecLoaded) {
                        SelvitecModel selvitecModel = ((SelvitecLoaded) homeState).selvitec;
                        ((HomeSelvitecView) fragment.findCachedView(R.id.homeSelvitecView)).setSelvitecValue(selvitecModel);
                        HomeSelvitecView homeSelvitecView = (HomeSelvitecView) fragment.findCachedView(R.id.homeSelvitecView);
                        ReportUtilsKt.setVisibleAnimated(homeSelvitecView, false, 1);
                        ShimmerFrameLayout progressSelvitecPlaceholder = (ShimmerFrameLayout) fragment.findCachedView(R.id.progressSelvitecPlaceholder);
                        progressSelvitecPlaceholder.setVisibility(8);
                        return;
                    }
                    if (homeState instanceof LoadFailure) {
                        Throwable error = ((LoadFailure) homeState).error;
                        MaterialButton selvitecReadMoreHomeButton = (MaterialButton) fragment.findCachedView(R.id.selvitecReadMoreHomeButton);
                        selvitecReadMoreHomeButton.setEnabled(false);
                        ShimmerFrameLayout progressSelvitecPlaceholder = (ShimmerFrameLayout) fragment.findCachedView(R.id.progressSelvitecPlaceholder);
                        progressSelvitecPlaceholder.setVisibility(8);
                        // Unlike the other failure branches, the third argument is false and the
                        // fifth is 6, and hiding the placeholder is the only loading change made.
                        BaseHoroscopeFragment.handleError(fragment, error, false, false, 6, null);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                HomeFragment fragment = this.fragment;
                HomeAction homeAction = (HomeAction) obj;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                if (homeAction != null) {
                    if (homeAction instanceof EmotionSelected) {
                        // Launched in the fragment's own lifecycle scope, not the view's;
                        // launchWhenStarted holds the routine until the fragment is at least
                        // STARTED and suspends it while below that state.
                        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new EmotionStateRoutine(fragment, homeAction, null));
                        return;
                    } else {
                        if (!(homeAction instanceof NoEmotionEvent)) {
                            // Any HomeAction besides these two throws, so a new subtype needs its
                            // own branch here.
                            throw new NoWhenBranchMatchedException();
                        }
                        ((EmotionView) fragment.findCachedView(R.id.homeEmotionView)).setEmotionListener(new EmotionSelectedHandler(fragment));
                        return;
                    }
                }
                return;
            }
        }
    }
}
