/*
 * Fragment that shows a compatibility report for a user sign and a partner sign. On view creation
 * it gets a fragment-scoped ZodiacCompatibilityViewModel and, unless a load is already under way,
 * fills the view model's four sign fields from the arguments. It asks for the report at most once
 * per shouldLoad cycle, then wires the share, sign and back controls and observes the report
 * through a SwitchCallback. onSignChanged replaces one side and reloads. onNetworkError re-arms
 * shouldLoad and navigates to the no-connection destination. setContentVisible and
 * setProgressVisible switch between the result views and the shimmer placeholder.
 */
package com.zenronix.us.ui.compatibility;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dispatch.SwitchCallback;
import app.horoscope.ui.BaseHoroscopeFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.ShareButtonView;
import com.zenronix.us.ui.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

import zodiac3.CompatibilityClickListener;
import zodiac3.ZodiacCompatibilityViewModel;

public final class ZodiacCompatibilityFragment extends BaseHoroscopeFragment {
    public static final int DEFAULT_ARG = 0;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Starts true so the first view creation loads the report, and becomes false after that load.
     * onNetworkError sets it back to true, so a later recreated view loads again.
     */
    public boolean shouldLoad = true;
    /**
     * Assigned only in onViewCreated. Before that it is null, and the code reports this with an
     * uninitialized-property exception.
     */
    public ZodiacCompatibilityViewModel zodiacViewModel;

    public ZodiacCompatibilityFragment() {
        super(R.layout.fragment_compatibility);
    }

    // Position 1 updates the user's sign, position 2 the partner's sign.
    public static final void onSignChanged(ZodiacCompatibilityFragment fragment, int signPosition,
                                           String zodiacName, String translateZodiacName) {
        // A null fragment throws NullPointerException here, before anything changes.
        Objects.requireNonNull(fragment);
        // An empty zodiacName leaves the view model unchanged and starts no load.
        if (zodiacName.length() > 0) {
            ZodiacCompatibilityViewModel viewModel = fragment.zodiacViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelZodiac");
                throw null;
            }
            // Setting loading here also makes onViewCreated skip refilling from the arguments, so
            // the sign chosen here survives view recreation. For example, a call with position 2
            // sets secondName and secondSign and keeps the first pair.
            viewModel.loading = true;
            if (signPosition == 1) {
                viewModel.firstName = zodiacName;
                viewModel.firstSign = translateZodiacName;
            } else if (signPosition == 2) {
                viewModel.secondName = zodiacName;
                viewModel.secondSign = translateZodiacName;
            } else {
                return;
            }
            viewModel.loadCompatibilityReport();
        }
    }

    /**
     * Cache-first lookup. On a miss it searches the current root view and caches only a non-null
     * result. It returns null when there is no view or no match.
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
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ViewModelProvider(this) returns the same instance for as long as the fragment lives, so
        // state set earlier, such as loading, carries over to a recreated view.
        zodiacViewModel = new ViewModelProvider(this).get(
                ZodiacCompatibilityViewModel.class);
        ZodiacCompatibilityViewModel zodiacCompatibilityViewModel = zodiacViewModel;
        ZodiacCompatibilityViewModel zodiacCompatibilityViewModel2 = null;
        // The arguments are copied in only when no load is marked in progress, so values written
        // by onSignChanged are not replaced.
        if (!zodiacCompatibilityViewModel.loading) {
            Bundle arguments = getArguments();
            // Shared default: a missing bundle or key gives an empty string, and str doubles as
            // the fourth value.
            String str = "";
            String string;
            String string2;
            String string3;
            String string4;
            if (arguments == null || (string = arguments.getString(
                    "compatibility_user_sign_key")) == null) {
                string = str;
            }
            Bundle arguments2 = getArguments();
            if (arguments2 == null || (string2 = arguments2.getString(
                    "compatibility_partner_sign_key")) == null) {
                string2 = str;
            }
            Bundle arguments3 = getArguments();
            if (arguments3 == null || (string3 = arguments3.getString(
                    "compatibility_user_translate_sign_key")) == null) {
                string3 = str;
            }
            Bundle arguments4 = getArguments();
            if (!(arguments4 == null || (string4 = arguments4.getString(
                    "compatibility_partner_translate_sign_key")) == null)) {
                str = string4;
            }
            // These checks cannot fail, because each value falls back to the empty string above.
            Intrinsics.checkNotNullParameter(string, "zodiacName");
            Intrinsics.checkNotNullParameter(string2, "partnerZodiacName");
            Intrinsics.checkNotNullParameter(string3, "translateZodiacName");
            Intrinsics.checkNotNullParameter(str, "translatePartnerZodiacName");
            zodiacCompatibilityViewModel.firstName = string;
            zodiacCompatibilityViewModel.secondName = string2;
            zodiacCompatibilityViewModel.firstSign = string3;
            zodiacCompatibilityViewModel.secondSign = str;
        }
        // Loads once and clears the flag, so later view recreations do not repeat the request
        // unless onNetworkError re-arms it.
        if (shouldLoad) {
            ZodiacCompatibilityViewModel zodiacCompatibilityViewModel4 = zodiacViewModel;
            if (zodiacCompatibilityViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelZodiac");
                zodiacCompatibilityViewModel4 = null;
            }
            zodiacCompatibilityViewModel4.loadCompatibilityReport();
            shouldLoad = false;
        }
        MainActivity mainActivity = AppUtilsKt.getMainActivityOrNull(this);
        // Unlike the no-connection fragment, this screen hides the bottom navigation.
        if (mainActivity != null) mainActivity.hideBottomNav();
        ((ShareButtonView) findCachedView(
                R.id.compatibilityShareButton)).setOnClickListener(
                new CompatibilityClickListener(this, 0));
        // The same cached share button gets both the listener with index 0 and the text it will
        // share.
        ShareButtonView shareButtonView = (ShareButtonView) findCachedView(R.id.compatibilityShareButton);
        String string5 = getString(R.string.sign_compatibility_share);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.sign_compatibility_share)");
        shareButtonView.setSharedText(string5);
        ((AppCompatImageView) findCachedView(R.id.userArrowImageView)).setOnClickListener(
                new CompatibilityClickListener(this, 1));
        ((AppCompatImageView) findCachedView(R.id.userZodiacImageView)).setOnClickListener(
                new CompatibilityClickListener(this, 2));
        ((AppCompatImageView) findCachedView(R.id.partnerArrowImageView)).setOnClickListener(
                new CompatibilityClickListener(this, 3));
        ((AppCompatImageView) findCachedView(R.id.partnerZodiacImageView)).setOnClickListener(
                new CompatibilityClickListener(this, 4));
        ((AppCompatImageView) findCachedView(R.id.backCompatibilityArrowImageView)).setOnClickListener(
                new CompatibilityClickListener(this, 5));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        ZodiacCompatibilityViewModel zodiacCompatibilityViewModel5 = zodiacViewModel;
        if (zodiacCompatibilityViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelZodiac");
        } else {
            zodiacCompatibilityViewModel2 = zodiacCompatibilityViewModel5;
        }
        zodiacCompatibilityViewModel2.report.observe(getViewLifecycleOwner(),
                new SwitchCallback(this));
    }

    @Override
    public void onNetworkError() {
        // Re-arming the flag before navigating makes the report load again when this view is next
        // created.
        shouldLoad = true;
        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        // Finds the navigation controller that hosts this fragment, then moves through the
        // compatibility-to-noConnection action.
        NavController findNavController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        AppUtilsKt.navigateIfNotCurrent(findNavController,
                R.id.action_compatibility_to_noConnection, null, null, null, 14);
    }

    @Override
    public void loadData() {
        // Drops cached views so that later lookups search the current hierarchy again.
        cachedViews.clear();
    }

    /**
     * True makes all four result views visible with setVisible. False hides the same four views,
     * in the same order, with hide.
     */
    public final void setContentVisible(boolean z) {
        if (z) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.compatibilityBlock);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "compatibilityBlock");
            ReportUtilsKt.setVisible(constraintLayout, false, 1);
            MaterialTextView materialTextView = (MaterialTextView) findCachedView(
                    R.id.descriptionSignCompatibilityTextView);
            Intrinsics.checkNotNullExpressionValue(materialTextView,
                    "descriptionSignCompatibilityTextView");
            ReportUtilsKt.setVisible(materialTextView, false, 1);
            MaterialTextView materialTextView2 = (MaterialTextView) findCachedView(R.id.percentSignCompatibilityTextView);
            Intrinsics.checkNotNullExpressionValue(materialTextView2,
                    "percentSignCompatibilityTextView");
            ReportUtilsKt.setVisible(materialTextView2, false, 1);
            ShareButtonView shareButtonView = (ShareButtonView) findCachedView(
                    R.id.compatibilityShareButton);
            Intrinsics.checkNotNullExpressionValue(shareButtonView,
                    "compatibilityShareButton");
            ReportUtilsKt.setVisible(shareButtonView, false, 1);
            return;
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.compatibilityBlock);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "compatibilityBlock");
        ReportUtilsKt.hide(constraintLayout2);
        MaterialTextView materialTextView3 = (MaterialTextView) findCachedView(R.id.descriptionSignCompatibilityTextView);
        Intrinsics.checkNotNullExpressionValue(materialTextView3,
                "descriptionSignCompatibilityTextView");
        ReportUtilsKt.hide(materialTextView3);
        MaterialTextView materialTextView4 = (MaterialTextView) findCachedView(R.id.percentSignCompatibilityTextView);
        Intrinsics.checkNotNullExpressionValue(materialTextView4,
                "percentSignCompatibilityTextView");
        ReportUtilsKt.hide(materialTextView4);
        ShareButtonView shareButtonView2 = (ShareButtonView) findCachedView(
                R.id.compatibilityShareButton);
        Intrinsics.checkNotNullExpressionValue(shareButtonView2,
                "compatibilityShareButton");
        ReportUtilsKt.hide(shareButtonView2);
    }

    /**
     * True starts the shimmer and then shows the placeholder. False hides the placeholder first
     * and then stops the animation.
     */
    public final void setProgressVisible(boolean z) {
        if (z) {
            ((ShimmerFrameLayout) findCachedView(
                    R.id.progressCompatibilityPlaceholder)).startShimmer();
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.progressCompatibilityPlaceholder);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout,
                    "progressCompatibilityPlaceholder");
            ReportUtilsKt.setVisible(shimmerFrameLayout, false, 1);
            return;
        }
        ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) findCachedView(R.id.progressCompatibilityPlaceholder);
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "progressCompatibilityPlaceholder");
        ReportUtilsKt.hide(shimmerFrameLayout2);
        ((ShimmerFrameLayout) findCachedView(
                R.id.progressCompatibilityPlaceholder)).stopShimmer();
    }
}
