/*
 * Tab listener that switches a tab's gradient icon to the active drawable when it is selected and
 * to the passive one when it is left. It also stores the selected position as the fragment's
 * partnerSignIndex. Reselecting a tab does nothing.
 */
package app.home.coroutines;

import com.google.android.material.tabs.TabLayout;
import com.zenronix.us.R;
import com.zenronix.us.ui.home.HomeFragment;

import v7.ReportUtilsKt;

public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment homeFragment;

    public HomeTabSelectedListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            // requireContext throws if the fragment is no longer attached when a tab changes.
            ReportUtilsKt.setTabIcon(tab, R.drawable.background_gradient_life_report_passive, homeFragment.requireContext());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            HomeFragment homeFragment = this.homeFragment;
            ReportUtilsKt.setTabIcon(tab, R.drawable.background_gradient_life_report_active, homeFragment.requireContext());
            // No position is checked here, so every selected index is stored, unlike in
            // HomeTabLoadListener.
            homeFragment.partnerSignIndex = tab.getPosition();
        }
    }
}
