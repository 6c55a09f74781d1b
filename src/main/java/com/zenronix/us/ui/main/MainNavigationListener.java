package com.zenronix.us.ui.main;

import android.view.MenuItem;
import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenronix.us.R;
import v7.AppUtilsKt;
import v7.ReportUtilsKt;

/**
 * The bottom navigation's tabs (MultiActionTask kind 8, whose library kinds can't compile against
 * the served CameraX): true only when it navigates to a tab's screen. The hand analysis and life
 * reports tabs need a subscription, else the paywall opens; hand analysis first needs the hand scan.
 */
public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;
    private final NavController navController;

    public MainNavigationListener(MainActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        boolean subscribed = activity.viewModel.preferenceStore.prefs.isSubscribed();
        if (itemId == R.id.navItem1) {
            return open(R.id.homeFragment, "main_scr", R.id.global_action_main_to_home);
        } else if (itemId == R.id.navItem2) {
            return open(R.id.horoscopeFragment, "horosc_scr", R.id.global_action_main_to_horoscope);
        } else if (itemId == R.id.navItem3) {
            if (!subscribed) {
                activity.showPaywall(false);
            } else if (!activity.viewModel.preferenceStore.prefs.getArePassedHandAnalysisProfile()) {
                // The hand scan is not done yet: the bar is hidden and the hand-scan screen opens.
                ReportUtilsKt.hide(activity.findCachedView(R.id.bottomNavigationView));
                if (activity.navController != null) {
                    AppUtilsKt.navigateIfNotCurrent(activity.navController, R.id.global_action_main_to_handScan, null, null, null, 14);
                }
            } else {
                return open(R.id.selvelinFragment, "selvelin_scr", R.id.global_action_main_to_selvelin);
            }
        } else if (itemId == R.id.navItem4) {
            if (!subscribed) {
                activity.showPaywall(true);
            } else {
                return open(R.id.dormeNexFragment, "report_scr", R.id.global_action_main_to_dormeNex);
            }
        }
        return false;
    }

    private boolean open(int destinationId, String screen, int actionId) {
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == destinationId) {
            return false;
        }
        activity.viewModel.navigator.logEvent("menu_show", "type_screen", screen);
        AppUtilsKt.navigateIfNotCurrent(navController, actionId, null, null, null, 14);
        return true;
    }
}
