package camera2.control;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.Surface;

import androidx.navigation.NavController;
import androidx.navigation.j_2;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.splash.SplashActivity;

import adapters.SurfaceResultHandler;

import billing.PurchasesListener;
import billing.QueryResult;

import cameraimpl.CaptureRequestTask;

import chain.ChainedFuture;
import chain.FutureChain;
import chain.FutureSupport;
import chain.MappingFunction;

import checks.NullChecks;

import core.CameraControls;
import core.CancelListener;
import core.CaptureResultCallback;
import core.CaptureStepTask;
import core.CompleterReleaseTask;
import core.CoreLog;
import core.FlashCheckTask;
import core.PhotoCapture;
import core.SurfaceSupply;
import core.UseCaseBase;
import core.VoidMapper;

import coreimpl.OptionConfig;

import errors.FetchLimitException;

import executors.ExecutorHolder;

import functions.Mapper;

import futures.CancellationFuture;
import futures.FutureAdapter;

import id.ListHelpers;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import logging.Logger;

import query.QueryHelper;

import repository.SplashRepository;
import repository.SyncScheduler;

import scheduling.UploadWorker;

import app.splash.BillingSetupListener;
import app.splash.SplashViewModel;

import sqlite.Database;
import sqlite.Statement;

import sync.SyncGuard;

import tasks.PendingTask;
import tasks.TaskStep;

import transport.TransportTarget;

import app.ui.MainViewModel;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

/**
 * One class behind several callbacks. kind records which constructor ran, and first and second
 * hold that constructor's two arguments. Each method casts them back to the types it expects, so a
 * method called on an instance of another kind throws ClassCastException. Only apply and
 * attachCompleter branch on kind. The other interface methods assume their own kind.
 */
public final class MultiActionTask implements OptionConfig.OptionVisitor, FutureAdapter.Resolver, Mapper, SyncGuard.Section, TaskStep, BottomNavigationView.b_2, PurchasesListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 4 runs a raw SQL string with an Object[] of arguments and returns null. Every other
     * kind compiles a BoundQuery and returns what its Mapper builds from the statement.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                String str = (String) this.first;
                Object[] objArr = (Object[]) this.second;
                ((Database) obj).execute(str, objArr);
                return null;
            default:
                QueryHelper.BoundQuery boundQuery = (QueryHelper.BoundQuery) this.first;
                Mapper mapper = (Mapper) this.second;
                Statement statement = ((Database) obj).compile(boundQuery.sql);
                int index;
                // Bind positions are 1-based, so argument i binds at i + 1; for example the first
                // argument goes to position 1. Only null, Long, Double, String and byte[] are
                // bound. An argument of any other type, such as Integer, leaves its position
                // unbound.
                for (int i = 0; i < boundQuery.args.size(); i = index) {
                    index = i + 1;
                    Object obj2 = boundQuery.args.get(i);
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
                return mapper.apply(statement);
        }
    }

    /**
     * Bottom-navigation handler. It returns true only when it navigates to a tab's screen: home,
     * horoscope, life reports or selvelin. Paywall, hand-scan and re-selecting the current tab
     * all return false.
     */
    @Override
    public boolean b(MenuItem menuItem) {
        int i = MainActivity.DEFAULT_ID;
        NullChecks.requireNonNullParam((MainActivity) this.first, "this$0");
        NullChecks.requireNonNullParam((NavController) this.second, "$nController");
        NullChecks.requireNonNullParam(menuItem, "item");
        int itemId = menuItem.getItemId();
        // navItem3 and navItem4 need a subscription. Without one, the paywall opens with false for
        // navItem3 and true for navItem4.
        if (itemId != R.id.navItem3) {
            if (itemId == R.id.navItem4) {
                MainActivity mainActivity = (MainActivity) this.first;
                MainViewModel mainViewModel = mainActivity.viewModel;
                if (mainViewModel == null) {
                    NullChecks.throwNotInitialized("viewModel");
                    throw null;
                } else if (!mainViewModel.preferenceStore.prefs.isSubscribed()) {
                    mainActivity.showPaywall(true);
                } else {
                    NavController navController = (NavController) this.second;
                    j_2 c = navController.c();
                    // If the life-reports screen is already current, nothing is logged and no
                    // navigation happens. The same holds for the other tabs below.
                    if (!(c != null && c.c == R.id.dormeNexFragment)) {
                        MainActivity mainActivity2 = (MainActivity) this.first;
                        MainViewModel mainViewModel2 = mainActivity2.viewModel;
                        if (mainViewModel2 == null) {
                            NullChecks.throwNotInitialized("viewModel");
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
                        j_2 c2 = navController2.c();
                        if (!(c2 != null && c2.c == R.id.homeFragment)) {
                            MainActivity mainActivity3 = (MainActivity) this.first;
                            MainViewModel mainViewModel3 = mainActivity3.viewModel;
                            if (mainViewModel3 == null) {
                                NullChecks.throwNotInitialized("viewModel");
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
                j_2 c3 = navController3.c();
                if (!(c3 != null && c3.c == R.id.horoscopeFragment)) {
                    MainActivity mainActivity4 = (MainActivity) this.first;
                    MainViewModel mainViewModel4 = mainActivity4.viewModel;
                    if (mainViewModel4 == null) {
                        NullChecks.throwNotInitialized("viewModel");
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
                NullChecks.throwNotInitialized("viewModel");
                throw null;
            } else if (!mainViewModel5.preferenceStore.prefs.isSubscribed()) {
                mainActivity5.showPaywall(false);
            } else {
                MainViewModel mainViewModel6 = mainActivity5.viewModel;
                if (mainViewModel6 == null) {
                    NullChecks.throwNotInitialized("viewModel");
                    throw null;
                } else if (!mainViewModel6.preferenceStore.prefs.isHandScanned()) {
                    // The hand scan is not done yet, so the bottom bar is hidden and the hand-scan
                    // screen opens. This path still returns false.
                    BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity5.findCachedView(R.id.bottomNavigationView);
                    NullChecks.requireNonNullValue(bottomNavigationView, "bottomNavigationView");
                    ReportUtilsKt.hide(bottomNavigationView);
                    // Uses the activity's own controller field, not the captured one. A null field
                    // returns false without navigating, with the bar already hidden.
                    NavController navController4 = mainActivity5.navController;
                    if (navController4 == null) {
                        return false;
                    }
                    AppUtilsKt.navigateIfNotCurrent(navController4, R.id.global_action_main_to_handScan, null, null, null, 14);
                } else {
                    NavController navController5 = (NavController) this.second;
                    j_2 c4 = navController5.c();
                    if (!(c4 != null && c4.c == R.id.selvelinFragment)) {
                        MainActivity mainActivity6 = (MainActivity) this.first;
                        MainViewModel mainViewModel7 = mainActivity6.viewModel;
                        if (mainViewModel7 == null) {
                            NullChecks.throwNotInitialized("viewModel");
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
     * Kind 9. Responses with a non-zero code, which is not the OK code, change no stored
     * subscription state.
     */
    @Override
    public void onPurchasesResponse(QueryResult queryResult, List list) {
        BillingSetupListener billingSetupListener = (BillingSetupListener) this.first;
        SplashActivity splashActivity = (SplashActivity) this.second;
        NullChecks.requireNonNullParam(billingSetupListener, "this$0");
        NullChecks.requireNonNullParam(splashActivity, "this$1");
        NullChecks.requireNonNullParam(queryResult, "queryResult");
        NullChecks.requireNonNullParam(list, "purchasesList");
        if (queryResult.responseCode == 0) {
            NullChecks.requireNonNullParam("--SUB-104-BillingClient.BillingResponseCode.OK", "message");
            for (Object purchase : list) {
                String message = "--SUB-106-originalJson:" + ((Purchase) purchase).a;
                NullChecks.requireNonNullParam(message, "message");
            }
            SplashViewModel splashViewModel = splashActivity.splashViewModel;
            if (splashViewModel != null) {
                NullChecks.requireNonNullParam(list, "listPurchases");
                // An empty list counts as no subscription. The subscription flag, subscription
                // time, stored period and pending-acknowledge flag are all reset to false or 0.
                if (list.isEmpty()) {
                    splashViewModel.saveSubscriptionState(false);
                    SplashRepository repository = splashViewModel.repository;
                    repository.preferences.setSubscriptionTime(0L);
                    SharedPreferences.Editor editor = repository.preferences.sharedPreferences().edit();
                    NullChecks.requireNonNullValue(editor, "editor");
                    editor.putLong("PREF_KEY_SUB_PERIOD_TIME", 0L);
                    editor.apply();
                    splashViewModel.repository.userPrefs.setPendingAcknowledge(false);
                    Logger.Channel logChannel = Logger.channel;
                    logChannel.tag("--SUB-124");
                    logChannel.debug("--SplashViewModel----ListPurchases-isEmpty()-подписки нет");
                } else {
                    splashViewModel.saveSubscriptionState(true);
                    // Only the first purchase is inspected. Any others matter only for the list
                    // being non-empty.
                    Purchase purchase2 = (Purchase) ListHelpers.firstOrNull(list);
                    if (purchase2 != null) {
                        SyncScheduler syncScheduler = splashViewModel.storage;
                        // Runs only when the stored period equals exactly 2678400000 and the
                        // stored expiration is already in the past. Both reads default to 0. With
                        // expiration E, it sends E + 2678400000.
                        if (syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_PERIOD_TIME", 0L) == 2678400000L && System.currentTimeMillis() > syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_EXPIRATION_TIME", 0L)) {
                            long expirationTime = syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_EXPIRATION_TIME", 0L);
                            syncScheduler.sendExpirationTime(syncScheduler.preferences.sharedPreferences().getLong("PREF_KEY_SUB_PERIOD_TIME", 0L) + expirationTime);
                        }
                        // Needs a() == 1 and acknowledged false. A purchase with no acknowledged
                        // field counts as acknowledged, because optBoolean defaults to true here.
                        if (purchase2.a() == 1 && !purchase2.c.optBoolean("acknowledged", true)) {
                            for (Object sku : purchase2.b()) {
                                NullChecks.requireNonNullParam("--SUB-144---:" + (String) sku, "message");
                            }
                            splashViewModel.repository.userPrefs.setPendingAcknowledge(true);
                            NullChecks.requireNonNullParam("--SUB-147---необходимо подтвердить подписку", "message");
                        }
                    }
                    Logger.Channel logChannel2 = Logger.channel;
                    logChannel2.tag("--SUB-132");
                    logChannel2.debug("--SplashViewModel----ListPurchases-not - isEmpty()-подписка есть");
                }
            } else {
                // A missing view model throws, but only on the OK-response path.
                NullChecks.throwNotInitialized("splashViewModel");
                throw null;
            }
        }
    }

    /**
     * Kind 6: loads the stored events for the given target.
     */
    @Override
    public Object execute() {
        return ((UploadWorker) this.first).eventStore.loadEvents((TransportTarget) this.second);
    }

    /**
     * Kind 1 runs the take-picture sequence, kind 2 opens the torch, and every other kind provides
     * the preview surface. Each branch returns a label for the future.
     */
    @Override
    public final Object attachCompleter(FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1:
                PhotoCapture photoCapture = (PhotoCapture) this.first;
                PhotoCapture.Request request = (PhotoCapture.Request) this.second;
                photoCapture.requestQueue.addListener(new CompleterReleaseTask(completer), ExecutorHolder.directExecutor());
                PhotoCapture.CaptureState captureState = new PhotoCapture.CaptureState();
                // Flash mode is locked only when nothing is locked yet. Holding the monitor keeps
                // the check-and-set together for threads that use the same lock.
                synchronized (photoCapture.lockedFlashMode) {
                    if (photoCapture.lockedFlashMode.get() == null) {
                        photoCapture.lockedFlashMode.set(photoCapture.getFlashMode());
                    }
                }
                // The flash check runs when forcePrecapture is set or flash mode is 0. Otherwise
                // the chain starts from an already-completed future. The two CaptureStepTask
                // stages, 0 and then 1, run in order on the use case's executor.
                FutureChain preCapture = FutureChain.from(!photoCapture.forcePrecapture && photoCapture.getFlashMode() != 0 ? FutureSupport.immediate(null) : photoCapture.captureMonitor.awaitResult(new FlashCheckTask(photoCapture), 0L, null))
                        .transform(new CaptureStepTask(photoCapture, captureState, 0), photoCapture.executor).transform(new CaptureStepTask(photoCapture, captureState, 1), photoCapture.executor);
                VoidMapper voidMapper = VoidMapper.INSTANCE;
                ExecutorService executorService = photoCapture.executor;
                // The pre-capture result passes through VoidMapper before CaptureRequestTask runs.
                MappingFunction mappingFunction = new MappingFunction(voidMapper);
                ChainedFuture chainedFuture = new ChainedFuture<>(mappingFunction, preCapture);
                preCapture.future.addListener(chainedFuture, executorService);
                FutureChain captureChain = FutureChain.from(chainedFuture).transform(new CaptureRequestTask(photoCapture, request), photoCapture.executor);
                // The final outcome goes to CaptureResultCallback together with the same
                // captureState and the completer.
                CaptureResultCallback resultCallback = new CaptureResultCallback(photoCapture, captureState, completer);
                ExecutorService executorService2 = photoCapture.executor;
                FutureSupport.CallbackListener callbackListener = new FutureSupport.CallbackListener<>(captureChain, resultCallback);
                captureChain.future.addListener(callbackListener, executorService2);
                // Cancelling the completer's future runs CancelListener on the main executor. If
                // there is no cancellation future, no listener is attached.
                CancelListener cancelListener = new CancelListener(captureChain, 0);
                Executor cancelExecutor = ExecutorHolder.mainExecutor();
                CancellationFuture cancellationFuture = completer.cancellationFuture;
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancelListener, cancelExecutor);
                }
                return "takePictureInternal";
            case 2:
                UseCaseBase useCase = (PhotoCapture) this.first;
                PhotoCapture.CaptureState torchState = (PhotoCapture.CaptureState) this.second;
                PhotoCapture.Defaults defaults = PhotoCapture.DEFAULTS;
                CameraControls cameraControls = useCase.getCameraControl();
                // torchOpened is set before the enable request completes.
                torchState.torchOpened = true;
                cameraControls.enableTorch(true).addListener(new androidx.activity.d_2(completer), ExecutorHolder.mainExecutor());
                return "openTorch";
            default:
                // Reached for kind 3 and for every kind other than 1 and 2.
                androidx.camera.view.e_2 textureView = (androidx.camera.view.e_2) this.first;
                Surface surface = (Surface) this.second;
                Objects.requireNonNull(textureView);
                CoreLog.debug("TextureViewImpl", "Surface set on Preview.", null);
                SurfaceSupply surfaceSupply = textureView.h;
                Executor mainExecutor = ExecutorHolder.mainExecutor();
                Objects.requireNonNull(completer);
                surfaceSupply.provideSurface(surface, mainExecutor, new SurfaceResultHandler(completer));
                // The label embeds the current h and the surface, to tell requests apart.
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
        }
    }

    /**
     * Kind 7 records a fetch outcome. Success stores status -1 and the date's millis.
     * FetchLimitException stores status 2, and any other exception stores 1. A failed task with no
     * exception writes nothing.
     */
    @Override
    public Object then(PendingTask task) {
        final com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        final Date date = (Date) this.second;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        Objects.requireNonNull(fetchHandler);
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FetchLimitException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata2 = fetchHandler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata3 = fetchHandler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the incoming task, so the next stage sees its original result.
        return task;
    }

    /**
     * Kind 3: preview surface for attachCompleter.
     */
    public MultiActionTask(androidx.camera.view.e_2 first, Surface second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 7: fetch-outcome step for then.
     */
    public MultiActionTask(com.google.firebase.remoteconfig.internal.a_2 first, Date second) {
        this.kind = 7;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 8: bottom-navigation listener.
     */
    public MultiActionTask(MainActivity first, NavController second) {
        this.kind = 8;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 6: event-loading section for execute.
     */
    public MultiActionTask(UploadWorker first, TransportTarget second) {
        this.kind = 6;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 0: used as the option visitor by CaptureOptionsHolder.Builder.create.
     */
    public MultiActionTask(CaptureOptionsHolder.Builder first, OptionConfig second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 9: purchases-response listener.
     */
    public MultiActionTask(BillingSetupListener first, SplashActivity second) {
        this.kind = 9;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 1: take-picture resolver.
     */
    public MultiActionTask(PhotoCapture first, PhotoCapture.Request second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 2: open-torch resolver.
     */
    public MultiActionTask(PhotoCapture first, PhotoCapture.CaptureState second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }
}
