/*
 * Bundles several unrelated callbacks into one class: each constructor fixes kind and stores two
 * collaborators in first and second, and each interface method casts those slots back to the types
 * it expects. The callbacks copy camera2 options into a builder, run SQL against a database,
 * handle bottom-navigation taps, read Play Billing purchases at splash, load a transport event
 * batch, record Remote Config fetch status, and resolve CameraX futures for picture capture, torch
 * and preview surfaces. Only apply and attachCompleter branch on kind.
 */
package camera2.control;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.Surface;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.splash.SplashActivity;

import androidx.camera.view.TextureViewImplementation;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.BillingResult;

import cameraimpl.CaptureRequestTask;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.impl.CameraControlInternal;
import core.CancelListener;
import core.CaptureResultCallback;
import core.CaptureStepTask;
import core.CompleterReleaseTask;
import androidx.camera.core.Logger;
import core.FlashCheckTask;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import core.VoidMapper;

import androidx.camera.core.impl.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import androidx.arch.core.util.Function;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.collections.CollectionsKt;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

import query.QueryHelper;

import repository.SplashRepository;
import repository.SyncScheduler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import app.splash.BillingSetupListener;
import app.splash.SplashViewModel;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import com.google.android.datatransport.runtime.TransportContext;

import app.ui.MainViewModel;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

/**
 * An instance should reach only the interface its constructor was built for; any other interface
 * method casts first and second to the wrong types and throws ClassCastException.
 */
public final class MultiActionTask implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver, Function, SynchronizationGuard.CriticalSection, Continuation, BottomNavigationView.OnNavigationItemSelectedListener, PurchasesResponseListener {
    /**
     * Set only by the constructors: 0 option copy, 1 picture capture, 2 torch, 3 preview surface,
     * 6 event batch, 7 fetch status, 8 navigation, 9 purchases.
     */
    public final int kind;
    /**
     * Untyped slots whose real types depend on the constructor used; each method casts them back
     * before use.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 4 executes first as SQL with second as its bind arguments and returns null. Every other
     * kind compiles the bound query in first, binds its arguments and returns whatever the mapper
     * in second produces from the statement.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                String str = (String) this.first;
                Object[] objArr = (Object[]) this.second;
                ((SupportSQLiteDatabase) obj).execSQL(str, objArr);
                return null;
            default:
                QueryHelper.BoundQuery boundQuery = (QueryHelper.BoundQuery) this.first;
                Function mapper = (Function) this.second;
                SupportSQLiteStatement statement = ((SupportSQLiteDatabase) obj).compileStatement(boundQuery.sql);
                // SQLite parameters are numbered from 1, so argument i binds at i+1; for args [5L,
                // null, "x"] the calls are bindLong(1, 5), bindNull(2) and bindString(3, "x").
                int index;
                for (int i = 0; i < boundQuery.args.size(); i = index) {
                    index = i + 1;
                    Object obj2 = boundQuery.args.get(i);
                    // Only null, Long, Double, String and byte[] values are bound; a value of any
                    // other type matches no branch and its parameter gets no bind call.
                    if (obj2 == null) {
                        statement.bindNull(index);
                    } else if (obj2 instanceof Long) {
                        statement.bindLong(index, ((Long) obj2).longValue());
                    } else if (obj2 instanceof Double) {
                        statement.bindDouble(index, ((Double) obj2).doubleValue());
                    } else if (obj2 instanceof String) {
                        statement.bindString(index, (String) obj2);
                    } else if (obj2 instanceof byte[]) {
                        statement.bindBlob(index, (byte[]) obj2);
                    }
                }
                // The mapper receives the compiled, bound statement, and its return value becomes
                // this method's result.
                return mapper.apply(statement);
        }
    }

    /**
     * Bottom-navigation handler. It returns true only when it navigates to a tab's screen: home,
     * horoscope, life reports or selvelin. Paywall, hand-scan and re-selecting the current tab
     * all return false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int i = MainActivity.DEFAULT_ID;
        // These checks throw if the activity, controller or item is null, before any branch runs.
        Intrinsics.checkNotNullParameter((MainActivity) this.first, "this$0");
        Intrinsics.checkNotNullParameter((NavController) this.second, "$nController");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // navItem3 leads to selvelin, navItem4 to dormeNex, navItem2 to horoscope and navItem1 to
        // home; any other id falls through to return false.
        if (itemId != R.id.navItem3) {
            if (itemId == R.id.navItem4) {
                MainActivity mainActivity = (MainActivity) this.first;
                MainViewModel mainViewModel = mainActivity.viewModel;
                // viewModel is a late-initialized property; reading it before it is set throws
                // UninitializedPropertyAccessException instead of going on with null.
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (!mainViewModel.preferenceStore.prefs.isSubscribed()) {
                    // Unsubscribed users see the paywall with true here, while the navItem3 branch
                    // passes false.
                    mainActivity.showPaywall(true);
                } else {
                    NavController navController = (NavController) this.second;
                    NavDestination c = navController.getCurrentDestination();
                    // When dormeNexFragment is already shown, no menu_show event is logged and no
                    // navigation happens.
                    if (!(c != null && c.getId() == R.id.dormeNexFragment)) {
                        MainActivity mainActivity2 = (MainActivity) this.first;
                        MainViewModel mainViewModel2 = mainActivity2.viewModel;
                        if (mainViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        mainViewModel2.navigator.logEvent("menu_show", "type_screen", "report_scr");
                        AppUtilsKt.navigateIfNotCurrent((NavController) this.second, R.id.global_action_main_to_dormeNex, null, null, null, 14);
                        return true;
                    }
                }
            } else {
                if (itemId != R.id.navItem2) {
                    if (itemId == R.id.navItem1) {
                        NavController navController2 = (NavController) this.second;
                        NavDestination c2 = navController2.getCurrentDestination();
                        if (!(c2 != null && c2.getId() == R.id.homeFragment)) {
                            MainActivity mainActivity3 = (MainActivity) this.first;
                            MainViewModel mainViewModel3 = mainActivity3.viewModel;
                            if (mainViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            mainViewModel3.navigator.logEvent("menu_show", "type_screen", "main_scr");
                            AppUtilsKt.navigateIfNotCurrent((NavController) this.second, R.id.global_action_main_to_home, null, null, null, 14);
                            return true;
                        }
                    }
                    return false;
                }
                NavController navController3 = (NavController) this.second;
                NavDestination c3 = navController3.getCurrentDestination();
                if (!(c3 != null && c3.getId() == R.id.horoscopeFragment)) {
                    MainActivity mainActivity4 = (MainActivity) this.first;
                    MainViewModel mainViewModel4 = mainActivity4.viewModel;
                    if (mainViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    mainViewModel4.navigator.logEvent("menu_show", "type_screen", "horosc_scr");
                    AppUtilsKt.navigateIfNotCurrent((NavController) this.second, R.id.global_action_main_to_horoscope, null, null, null, 14);
                    return true;
                }
            }
        } else {
            MainActivity mainActivity5 = (MainActivity) this.first;
            MainViewModel mainViewModel5 = mainActivity5.viewModel;
            if (mainViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else if (!mainViewModel5.preferenceStore.prefs.isSubscribed()) {
                mainActivity5.showPaywall(false);
            } else {
                // A subscriber who has not yet scanned a hand goes to hand scan with the bottom
                // bar hidden; one who has goes to selvelin.
                MainViewModel mainViewModel6 = mainActivity5.viewModel;
                if (mainViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (!mainViewModel6.preferenceStore.prefs.isHandScanned()) {
                    BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity5.findCachedView(R.id.bottomNavigationView);
                    Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottomNavigationView");
                    ReportUtilsKt.hide(bottomNavigationView);
                    // This branch navigates with the activity's own navController field, not the
                    // controller in second, and returns false at once when that field is null.
                    NavController navController4 = mainActivity5.navController;
                    if (navController4 == null) {
                        return false;
                    }
                    AppUtilsKt.navigateIfNotCurrent(navController4, R.id.global_action_main_to_handScan, null, null, null, 14);
                } else {
                    NavController navController5 = (NavController) this.second;
                    NavDestination c4 = navController5.getCurrentDestination();
                    if (!(c4 != null && c4.getId() == R.id.selvelinFragment)) {
                        MainActivity mainActivity6 = (MainActivity) this.first;
                        MainViewModel mainViewModel7 = mainActivity6.viewModel;
                        if (mainViewModel7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        mainViewModel7.navigator.logEvent("menu_show", "type_screen", "selvelin_scr");
                        AppUtilsKt.navigateIfNotCurrent((NavController) this.second, R.id.global_action_main_to_selvelin, null, null, null, 14);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Syncs stored subscription state with the purchases Play Billing returns; nothing happens
     * unless the response code is 0 (BillingResponseCode.OK). An empty list marks the user
     * unsubscribed and zeroes the saved subscription time and period, while a non-empty list marks
     * them subscribed and inspects only the first purchase.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult queryResult, List list) {
        BillingSetupListener billingSetupListener = (BillingSetupListener) this.first;
        SplashActivity splashActivity = (SplashActivity) this.second;
        Intrinsics.checkNotNullParameter(billingSetupListener, "this$0");
        Intrinsics.checkNotNullParameter(splashActivity, "this$1");
        Intrinsics.checkNotNullParameter(queryResult, "queryResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        if (queryResult.getResponseCode() == 0) {
            Intrinsics.checkNotNullParameter("--SUB-104-BillingClient.BillingResponseCode.OK", "message");
            for (Object purchase : list) {
                String message = "--SUB-106-originalJson:" + ((Purchase) purchase).getOriginalJson();
                Intrinsics.checkNotNullParameter(message, "message");
            }
            // splashViewModel must be set by now; if it is null the method throws
            // UninitializedPropertyAccessException, but only on an OK response.
            SplashViewModel splashViewModel = splashActivity.splashViewModel;
            if (splashViewModel != null) {
                Intrinsics.checkNotNullParameter(list, "listPurchases");
                if (list.isEmpty()) {
                    splashViewModel.saveSubscriptionState(false);
                    SplashRepository repository = splashViewModel.repository;
                    // Both the subscription time and the PREF_KEY_SUB_PERIOD_TIME entry are reset
                    // to 0, and the pending-acknowledge flag is cleared.
                    repository.preferences.setSubscriptionTime(0L);
                    SharedPreferences.Editor editor = repository.preferences.sharedPreferences().edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    editor.putLong("PREF_KEY_SUB_PERIOD_TIME", 0L);
                    editor.apply();
                    splashViewModel.repository.userPrefs.setPendingAcknowledge(false);
                    Timber.tag("--SUB-124");
                    Timber.d("--SplashViewModel----ListPurchases-isEmpty()-подписки нет");
                } else {
                    splashViewModel.saveSubscriptionState(true);
                    Purchase purchase2 = (Purchase) CollectionsKt.firstOrNull(list);
                    if (purchase2 != null) {
                        SyncScheduler syncScheduler = splashViewModel.storage;
                        // 2678400000 ms is 31 days (31 × 86,400,000). When the stored period
                        // equals that and the stored expiration has passed, expiration plus period
                        // is sent; expiration 1,000,000 sends 2,679,400,000. A missing key reads
                        // as 0, so an unset period never matches.
                        if (syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_PERIOD_TIME", 0L) == 2678400000L && System.currentTimeMillis() > syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_EXPIRATION_TIME", 0L)) {
                            long expirationTime = syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_EXPIRATION_TIME", 0L);
                            syncScheduler.sendExpirationTime(syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_PERIOD_TIME", 0L) + expirationTime);
                        }
                        // State 1 is Purchase.PurchaseState.PURCHASED; a purchased but
                        // unacknowledged first purchase sets the pending-acknowledge flag, which
                        // this branch otherwise leaves untouched.
                        if (purchase2.getPurchaseState() == 1 && !purchase2.isAcknowledged()) {
                            for (Object sku : purchase2.getSkus()) {
                                Intrinsics.checkNotNullParameter("--SUB-144---:" + (String) sku, "message");
                            }
                            splashViewModel.repository.userPrefs.setPendingAcknowledge(true);
                            Intrinsics.checkNotNullParameter("--SUB-147---необходимо подтвердить подписку", "message");
                        }
                    }
                    Timber.tag("--SUB-132");
                    Timber.d("--SplashViewModel----ListPurchases-not - isEmpty()-подписка есть");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("splashViewModel");
                throw null;
            }
        }
    }

    /**
     * Kind 0: copies each matched option, with its priority, from the source config into the
     * builder. Returning true keeps the search going.
     */
    @Override
    public boolean onOptionMatched(Config.Option option) {
        Config config = (Config) this.second;
        ((CaptureOptionsHolder.Builder) this.first).options.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
        return true;
    }

    /**
     * Critical section for SynchronizationGuard: loads the event store's batch for the transport
     * context in second and returns it as the section's result.
     */
    @Override
    public Object execute() {
        return ((Uploader) this.first).eventStore.loadBatch((TransportContext) this.second);
    }

    /**
     * Starts the CameraX work that resolves the completer and returns the label
     * CallbackToFutureAdapter attaches to the future: takePictureInternal for kind 1, openTorch
     * for kind 2 and a provideSurface description for every other kind.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1:
                ImageCapture photoCapture = (ImageCapture) this.first;
                ImageCapture.ImageCaptureRequest request = (ImageCapture.ImageCaptureRequest) this.second;
                // CompleterReleaseTask is registered on requestQueue first and runs directly on
                // whichever thread completes that future.
                photoCapture.requestQueue.addListener(new CompleterReleaseTask(completer), CameraXExecutors.directExecutor());
                ImageCapture.TakePictureState captureState = new ImageCapture.TakePictureState();
                // The flash mode is copied into lockedFlashMode only when nothing is locked yet,
                // under that reference's monitor, so overlapping captures keep the first capture's
                // mode.
                synchronized (photoCapture.lockedFlashMode) {
                    if (photoCapture.lockedFlashMode.get() == null) {
                        photoCapture.lockedFlashMode.set(photoCapture.getFlashMode());
                    }
                }
                // Flash mode 0 is ImageCapture.FLASH_MODE_AUTO, so the flash check through
                // captureMonitor runs when precapture is forced or flash is auto; otherwise the
                // chain starts from a completed null future. Steps 0 and 1 of CaptureStepTask then
                // run in that order on the capture executor, sharing captureState.
                FutureChain preCapture = FutureChain.from(!photoCapture.forcePrecapture && photoCapture.getFlashMode() != 0 ? Futures.immediateFuture(null) : photoCapture.captureMonitor.awaitResult(new FlashCheckTask(photoCapture), 0L, null))
                        .transformAsync(new CaptureStepTask(photoCapture, captureState, 0), photoCapture.executor).transformAsync(new CaptureStepTask(photoCapture, captureState, 1), photoCapture.executor);
                VoidMapper voidMapper = VoidMapper.INSTANCE;
                ExecutorService executorService = photoCapture.executor;
                // VoidMapper turns the pre-capture result into a Void so CaptureRequestTask runs
                // only after both pre-capture steps have finished.
                ListenableFuture chainedFuture = Futures.transform(preCapture, voidMapper, executorService);
                FutureChain captureChain = FutureChain.from(chainedFuture).transformAsync(new CaptureRequestTask(photoCapture, request), photoCapture.executor);
                // CaptureResultCallback receives the chain's final outcome together with the
                // shared captureState and the completer.
                CaptureResultCallback resultCallback = new CaptureResultCallback(photoCapture, captureState, completer);
                ExecutorService executorService2 = photoCapture.executor;
                Futures.addCallback(captureChain, resultCallback, executorService2);
                // Cancelling the completer's future runs CancelListener on the main executor.
                CancelListener cancelListener = new CancelListener(captureChain, 0);
                Executor cancelExecutor = CameraXExecutors.mainThreadExecutor();
                completer.addCancellationListener(cancelListener, cancelExecutor);
                return "takePictureInternal";
            case 2:
                UseCase useCase = (ImageCapture) this.first;
                ImageCapture.TakePictureState torchState = (ImageCapture.TakePictureState) this.second;
                ImageCapture.Defaults defaults = ImageCapture.DEFAULTS;
                CameraControlInternal cameraControls = useCase.getCameraControl();
                // torchOpened is set before enableTorch is called, so the state records the torch
                // as opened even while the request is still in flight.
                torchState.torchOpened = true;
                // The listener runs on any completion of the enableTorch future, so the completer
                // is set to null whether the torch turned on or failed.
                cameraControls.enableTorch(true).addListener(() -> completer.set(null), CameraXExecutors.mainThreadExecutor());
                return "openTorch";
            default:
                TextureViewImplementation textureView = (TextureViewImplementation) this.first;
                Surface surface = (Surface) this.second;
                // requireNonNull fails fast with NullPointerException for a null texture view or
                // completer before the surface is offered.
                Objects.requireNonNull(textureView);
                Logger.d("TextureViewImpl", "Surface set on Preview.", null);
                SurfaceRequest surfaceSupply = textureView.mSurfaceRequest;
                Executor mainExecutor = CameraXExecutors.mainThreadExecutor();
                Objects.requireNonNull(completer);
                // provideSurface reports its result on the main thread straight into
                // completer.set, so the future for this surface completes with that result.
                surfaceSupply.provideSurface(surface, mainExecutor, completer::set);
                // The label embeds the current request and the surface, to tell requests apart.
                return "provideSurface[request=" + textureView.mSurfaceRequest + " surface=" + surface + "]";
        }
    }

    /**
     * Records the outcome of a Remote Config fetch in the metadata preferences under frcInfoLock,
     * then returns the same task so later continuations see it unchanged.
     */
    @Override
    public Object then(Task task) {
        final ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.first;
        final Date date = (Date) this.second;
        int[] values = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        Objects.requireNonNull(fetchHandler);
        // Success writes status -1 and the fetch time taken from date; a throttling exception
        // writes 2, any other exception writes 1, and a failed task with no exception writes
        // nothing.
        if (task.isSuccessful()) {
            ConfigMetadataClient metadata = fetchHandler.frcMetadata;
            synchronized (metadata.frcInfoLock) {
                metadata.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient metadata2 = fetchHandler.frcMetadata;
                    synchronized (metadata2.frcInfoLock) {
                        metadata2.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadata3 = fetchHandler.frcMetadata;
                    synchronized (metadata3.frcInfoLock) {
                        metadata3.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    /**
     * Each constructor picks the kind from its argument types; the two ImageCapture constructors
     * differ only in their second parameter, giving kind 1 for a capture request and kind 2 for a
     * TakePictureState.
     */
    public MultiActionTask(TextureViewImplementation first, Surface second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(ConfigFetchHandler first, Date second) {
        this.kind = 7;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(MainActivity first, NavController second) {
        this.kind = 8;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(Uploader first, TransportContext second) {
        this.kind = 6;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(CaptureOptionsHolder.Builder first, Config second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(BillingSetupListener first, SplashActivity second) {
        this.kind = 9;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(ImageCapture first, ImageCapture.ImageCaptureRequest second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    public MultiActionTask(ImageCapture first, ImageCapture.TakePictureState second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }
}
