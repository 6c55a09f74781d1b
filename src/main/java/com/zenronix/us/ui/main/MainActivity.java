/*
 * Hosts the app's navigation screens: onCreate applies the fullscreen helpers, obtains the
 * activity-scoped MainViewModel, starts MainLoadCoroutine, attaches ads, finds the NavController,
 * picks the start destination from the repository's subscription state, and wires the bottom
 * navigation. Every destination change is written into repository.currentScreen, which
 * onBackPressed later reads for its leave event. The navigateTo methods check a bottom-nav menu
 * item and then navigate through a global action, and the HomeFragment.HomeHostCallbacks methods
 * route to them. If R.id.mainContainer holds no NavHostFragment, navController stays null and
 * graph setup, listeners and navigation are all skipped.
 */
package com.zenronix.us.ui.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenronix.us.R;
import com.zenronix.us.ui.home.HomeFragment;
import androidx.navigation.ui.NavigationUI;

import ads.AdsManager;
import app.horoscope.ui.LocaleAwareActivity;

import app.ui.MainLoadCoroutine;
import app.ui.MainViewModel;
import androidx.lifecycle.ViewModelKt;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import v7.AppUtilsKt;
import v7.BundleUtils;
import v7.ReportUtilsKt;

public final class MainActivity extends LocaleAwareActivity implements HomeFragment.HomeHostCallbacks {
    public static final int DEFAULT_ID = 0;
    public MainViewModel viewModel;
    /**
     * Set only in onCreate. Every use in this class checks for null first.
     */
    public NavController navController = null;
    /**
     * Filled only by findCachedView and keyed by view id. Nothing in this class removes entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** Looks up a view by id and caches it for later calls. */
    public View findCachedView(int id) {
        // Only non-null results are cached, so an id with no view is looked up with findViewById
        // again on every call.
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtilsKt.setFullscreenOverlay(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtilsKt.setImmersiveMode(this);
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change.
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        this.viewModel = mainViewModel;
        // Runs in the view model's coroutine scope, so the load is tied to the view model's
        // lifetime rather than to this activity instance.
        AppUtilsKt.async$default(ViewModelKt.getViewModelScope(mainViewModel), null, 0, new MainLoadCoroutine(mainViewModel, null), 3, null);
        AdsManager adsManager = AdsManager.instance;
        adsManager.attach(this, AdsManager.DEFAULT_PLACEMENT);
        // The cast yields null when the container holds no fragment, which leaves navController
        // null.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (navHostFragment != null) {
            this.navController = navHostFragment.getNavController();
        }
        // The bar is shown up front only in subscription state 11, and only when the start
        // destination reports needsAck.
        if (this.viewModel.repository.getSubscriptionState() == 11) {
            if (this.viewModel.getStartDestination().needsAck) {
                hideBottomNav();
            }
        }
        NavController navController = this.navController;
        NavGraph graph = null;
        if (navController != null) {
            // The controller's inflater is created on first use
            NavInflater inflater = navController.getNavInflater();
            if (inflater != null) {
                // The graph is inflated here instead of being taken from the layout, so its start
                // destination can be changed before setGraph.
                graph = inflater.inflate(R.navigation.main_navigation);
            }
        }
        if (graph != null) {
            MainViewModel mainViewModel2 = this.viewModel;
            // For example, state 10 gives paywallFragment. State 11 with
            // PREF_KEY_IS_NEED_SUB_ACKNOWLEDGED stored as true also keeps paywallFragment. State
            // 11 with the flag false or missing uses getStartDestination().destinationId. Any
            // other state, such as 9, gives sampleContentFragment.
            int state = mainViewModel2.repository.getSubscriptionState();
            int currentView = R.id.paywallFragment;
            if (state != 10) {
                if (state != 11) {
                    currentView = R.id.sampleContentFragment;
                } else if (!mainViewModel2.repository.prefs.getPreferences().getBoolean("PREF_KEY_IS_NEED_SUB_ACKNOWLEDGED", false)) {
                    currentView = mainViewModel2.getStartDestination().destinationId;
                }
            }
            // Must be set before setGraph, because the controller navigates to the start
            // destination when the graph is attached.
            graph.setStartDestination(currentView);
            NavController navController2 = this.navController;
            if (navController2 != null) {
                navController2.setGraph(graph, null);
            }
        }
        this.viewModel.repository.session.setCurrentSource("");
        NavController navController3 = this.navController;
        if (navController3 != null) {
            BottomNavigationView bottomNavView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
            // Connects menu item ids to destinations of the graph that was just set.
            NavigationUI.setupWithNavController(bottomNavView, navController3);
            // This value is what onBackPressed turns into a screen name.
            navController3.addOnDestinationChangedListener((controller, destination, arguments) -> this.viewModel.repository.currentScreen.setValue(destination.getId()));
            // Keeps the bottom navigation selection in sync with the current destination
            WeakReference<BottomNavigationView> bottomNavRef = new WeakReference<>(bottomNavView);
            ((BottomNavigationView) findCachedView(R.id.bottomNavigationView))
                    .setOnNavigationItemSelectedListener(new MainNavigationListener(this, navController3));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just once after onCreate.
        this.viewModel.pushRepository.refresh();
    }

    @Override
    public void onBackPressed() {
        // Only state 9 logs a leave event here. The screen comes from the last destination
        // recorded by the listener set up in onCreate.
        if (this.viewModel.repository.getSubscriptionState() == 9) {
            MainViewModel mainViewModel = this.viewModel;
            mainViewModel.navigator.logEvent("app_leave", "type_screen", ReportUtilsKt.toScreenName(mainViewModel.repository.currentScreen.getValue()));
        }
        // Going through the dispatcher gives registered callbacks, such as SelvelinFragment's, the
        // event before the default back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        MainViewModel mainViewModel = this.viewModel;
        NavController navController = this.navController;
        NavDestination destination = navController == null ? null : navController.getCurrentDestination();
        // One leave event per screen. Home logs main_scr only while sentTokenToServer is false,
        // and selvelin and planet always log. Any other or missing destination logs nothing.
        if (destination == null || destination.getId() != R.id.homeFragment) {
            if (destination == null || destination.getId() != R.id.selvelinFragment) {
                if (destination != null && destination.getId() == R.id.planetFragment) {
                    mainViewModel.navigator.logEvent("app_leave", "type_screen", "planet_scr");
                }
            } else {
                mainViewModel.navigator.logEvent("app_leave", "type_screen", "selvelin_scr");
            }
        } else if (!mainViewModel.sentTokenToServer) {
            // onPaywallRequested sets sentTokenToServer to true, and from then on leaving home no
            // longer logs for this view model.
            mainViewModel.navigator.logEvent("app_leave", "type_screen", "main_scr");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again on every focus gain, so they return after another window has
        // held focus.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            // Sticky immersive fullscreen with the navigation bar hidden
            decorView.setSystemUiVisibility(5126);
        }
    }

    public final void navigateToHoroscope(int position) {
        // Unlike the other tab handlers, this one shows the bar before navigating.
        hideBottomNav();
        // Checking the menu item directly only updates the highlighted tab. The navigation itself
        // happens further down.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        MenuItem menuItem = null;
        if (bottomNavigationView != null) {
            Menu menu = bottomNavigationView.getMenu();
            menuItem = menu == null ? null : menu.findItem(R.id.navItem2);
        }
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
        NavController navController = this.navController;
        if (navController != null) {
            // The tab position travels to the destination as daily_position_key.
            AppUtilsKt.navigateIfNotCurrent$default(navController, R.id.global_action_main_to_horoscope, BundleUtils.bundleOf("daily_position_key", position), null, null, 12);
        }
    }

    public final void navigateToDormeNex(int position) {
        // This follows the same pattern as navigateToHoroscope, but with navItem4 and with the
        // position passed as report_position_key.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        MenuItem menuItem = null;
        if (bottomNavigationView != null) {
            Menu menu = bottomNavigationView.getMenu();
            menuItem = menu == null ? null : menu.findItem(R.id.navItem4);
        }
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
        NavController navController = this.navController;
        if (navController != null) {
            AppUtilsKt.navigateIfNotCurrent$default(navController, R.id.global_action_main_to_dormeNex, BundleUtils.bundleOf("report_position_key", position), null, null, 12);
        }
    }

    public final void navigateToSelvelin() {
        // Checks navItem3 and navigates without arguments.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        MenuItem menuItem = null;
        if (bottomNavigationView != null) {
            Menu menu = bottomNavigationView.getMenu();
            menuItem = menu == null ? null : menu.findItem(R.id.navItem3);
        }
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
        NavController navController = this.navController;
        if (navController != null) {
            AppUtilsKt.navigateIfNotCurrent$default(navController, R.id.global_action_main_to_selvelin, null, null, null, 14);
        }
    }

    public final void navigateToHome() {
        MenuItem menuItem = null;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        if (bottomNavigationView != null) {
            // The bar is shown on the way home, as in navigateToHoroscope.
            ReportUtilsKt.setVisibleAnimated(bottomNavigationView, false, 1);
        }
        // The view is looked up again, but it comes from viewCache if the first lookup found it.
        BottomNavigationView bottomNavigationView2 = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        if (bottomNavigationView2 != null) {
            Menu menu = bottomNavigationView2.getMenu();
            menuItem = menu == null ? null : menu.findItem(R.id.navItem1);
        }
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
        NavController navController = this.navController;
        if (navController != null) {
            AppUtilsKt.navigateIfNotCurrent$default(navController, R.id.global_action_main_to_home, null, null, null, 14);
        }
    }

    public final void showBottomNav() {
        // SelvelinFragment calls the paired hideBottomNav, and setLoading calls both methods.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        if (bottomNavigationView != null) {
            ReportUtilsKt.show(bottomNavigationView);
        }
    }

    public final void hideBottomNav() {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        if (bottomNavigationView != null) {
            // Mask bit 0 takes setVisibleAnimated's default, visible: only the hand-scan path hides the bar.
            ReportUtilsKt.setVisibleAnimated(bottomNavigationView, false, 1);
        }
    }

    public final void showPaywall(boolean fromSelvelin) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        // Unlike the other methods, this one uses the looked-up view without a null check.
        ReportUtilsKt.show(bottomNavigationView);
        // Both branches open the paywall and differ only in which key is set to true:
        // from_report_key when fromSelvelin is true, from_selvelin_key otherwise.
        if (fromSelvelin) {
            NavController navController = this.navController;
            if (navController != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_report_key", true);
                AppUtilsKt.navigateIfNotCurrent$default(navController, R.id.global_action_main_to_paywall, bundle, null, null, 12);
            }
        } else {
            NavController navController2 = this.navController;
            if (navController2 != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("from_selvelin_key", true);
                AppUtilsKt.navigateIfNotCurrent$default(navController2, R.id.global_action_main_to_paywall, bundle2, null, null, 12);
            }
        }
    }

    @Override
    public void onTabChanged(int position) {
        // Each of these three callbacks only forwards to the matching navigateTo method, so
        // changes to tab handling belong there.
        navigateToHoroscope(position);
    }

    @Override
    public void onNavigateTo(int position) {
        navigateToDormeNex(position);
    }

    @Override
    public void onSurveyCompleted() {
        navigateToSelvelin();
    }

    @Override
    public void setLoading(boolean z) {
        // The bar is shown both while loading and when loading ends.
        if (z) {
            // Loading true goes through hideBottomNav, and loading false goes through
            // showBottomNav.
            hideBottomNav();
        } else {
            showBottomNav();
        }
    }

    @Override
    public void onPaywallRequested() {
        // Read by onStop to decide whether leaving home logs main_scr.
        this.viewModel.sentTokenToServer = true;
    }
}
