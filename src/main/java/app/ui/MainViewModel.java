/*
 * Starts the main screen. The constructor takes MainRepository, SyncScheduler and AnalyticsHub
 * from the app component held by ComponentHolder. Only when RemoteSource reports a connection does
 * it request an FCM token if needed and launch StartupJob in the view model scope.
 * getStartDestination maps the screen type a push left in PushStore to a navigation target,
 * checking the subscription flag in the paywall case. ComponentHolder.appComponent must be set
 * before this view model is built, since every field is taken from it.
 */
package app.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenronix.us.R;

import analytics.AnalyticsHub;

import app.dispatch.SwitchCallback;

import app.inject.AppComponentImpl;
import app.inject.ComponentHolder;

import app.network.PushApi;

import app.storage.PushStore;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import app.di.providers.ServiceProviderFactory;

import module.AppModule;

import javax.inject.Provider;

import remoteconfig.AppDatabase;
import remoteconfig.RemoteSource;

import repository.MainRepository;
import repository.SyncScheduler;
import repository.TokenUpdateCallback;

import androidx.lifecycle.ViewModelKt;

import dagger.internal.DoubleCheck;

import v7.AppUtilsKt;

import zodiac2.PushTypeScreenLink;

public final class MainViewModel extends ViewModel {
    public boolean sentTokenToServer;
    public final MainRepository preferenceStore;
    public final SyncScheduler pushRepository;
    public final AnalyticsHub navigator;
    /** The name MainActivity reads the repository under. */
    public final MainRepository repository;

    public MainViewModel() {
        AppModule module = new AppModule(10);
        AppComponentImpl componentImpl = ((AppComponentImpl) ComponentHolder.appComponent).componentImpl;
        Provider<StepStore> stepStoreProvider = componentImpl.stepStoreProvider;
        Provider<UserInfoStore> userInfoStoreProvider = componentImpl.userInfoStoreProvider;
        Provider<PushStore> pushStoreProvider = componentImpl.pushStoreProvider;
        Provider<PushApi> pushApiProvider = componentImpl.pushApiProvider;
        Provider<AppDatabase> appDatabaseProvider = componentImpl.appDatabaseProvider;
        // The repository is built here from the component's store, API and database providers plus
        // a new AppModule, rather than taken ready-made from the component.
        Provider factory = new ServiceProviderFactory(module, stepStoreProvider, userInfoStoreProvider, pushStoreProvider, pushApiProvider, appDatabaseProvider);
        // DoubleCheck.provider caches the result of the first get, and the instanceof test avoids
        // wrapping a provider that is already cached.
        preferenceStore = (MainRepository) (!(factory instanceof DoubleCheck) ? DoubleCheck.provider(factory) : factory).get();
        repository = preferenceStore;
        pushRepository = ((AppComponentImpl) ComponentHolder.appComponent).pushService();
        RemoteSource remoteSource = ((AppComponentImpl) ComponentHolder.appComponent).remoteSource.get();
        navigator = ((AppComponentImpl) ComponentHolder.appComponent).analyticsHub();
        new MutableLiveData<>();
        if (remoteSource.isConnected()) {
            // Fetch the FCM token when none is stored or it was not yet sent to the server
            if (pushRepository.pushStore.getFcmToken().length() == 0
                    || !pushRepository.pushStore.getPreferences().getBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", false)) {
                // The token task completes asynchronously, and its result reaches
                // TokenUpdateCallback, which is built around pushRepository.
                TokenUpdateCallback callback = new TokenUpdateCallback(pushRepository);
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SwitchCallback(callback));
            }
            // The job runs without blocking the constructor, and the view model scope cancels it
            // when the view model is cleared.
            AppUtilsKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new StartupJob(this, null), 3, null);
        }
    }

    public final PushTypeScreenLink getStartDestination() {
        MainRepository repository = preferenceStore;
        SharedPreferences preferences = repository.pushStore.getPreferences();
        // A missing or null value leaves s empty, which falls to the default branch and opens
        // home.
        String s = "";
        String string = preferences.getString("PREF_KEY_TYPE_SCREEN_FROM_PUSH", "");
        if (string != null) {
            s = string;
        }
        switch (s) {
            case "prediction":
                return new PushTypeScreenLink(R.id.predictionFragment, false);
            case "main":
                return new PushTypeScreenLink(R.id.homeFragment, false, 2);
            // Example: a paywall push for a subscribed user opens home instead of the paywall.
            case "paywall":
                return repository.userInfoStore.isSubscribed()
                        ? new PushTypeScreenLink(R.id.homeFragment, false, 2)
                        : new PushTypeScreenLink(R.id.paywallFragment, false);
            default:
                return new PushTypeScreenLink(R.id.homeFragment, false, 2);
        }
    }
}
