/*
 * Tab listener that reacts only to selection: it stores the selected tab's position as the
 * fragment's userSignIndex. When position 2 is selected and the view model reports no premium, it
 * launches HoroscopePaywallRoutine in the fragment's view lifecycle scope. Reselection and
 * unselection do nothing.
 */
package app.home.coroutines;

import homeui.HomeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.zenronix.us.ui.home.HomeFragment;

import v7.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTabLoadListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment homeFragment;

    public HomeTabLoadListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            HomeFragment homeFragment = this.homeFragment;
            // The index is written before the premium check, so it changes even when the paywall
            // routine is launched.
            homeFragment.userSignIndex = tab.getPosition();
            if (homeFragment.userSignIndex == 2) {
                HomeViewModel viewModel = homeFragment.viewModel;
                if (viewModel != null) {
                    if (!viewModel.isPremium()) {
                        AppUtilsKt.async(HomeScopeUtils.viewLifecycleScope(homeFragment, "viewLifecycleOwner"), null, 0, new HoroscopePaywallRoutine(homeFragment, null), 3, null);
                    }
                } else {
                    // An unset viewModel throws only when position 2 is selected, because other
                    // tabs never read it.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
