package com.zenronix.us.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.zenronix.us.R;
import com.zenronix.us.ui.base.ForbiddenActivity;
import com.zenronix.us.ui.base.NoConnectionActivity;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity;

import java.io.IOException;

import app.horoscope.ui.LocaleAwareActivity;
import app.splash.BillingSetupListener;
import app.splash.Failure;
import app.splash.RatingScreenChecked;
import app.splash.Ready;
import app.splash.SplashState;
import app.splash.SplashViewModel;
import v7.AppUtilsKt;

/**
 * The launcher. It registers the user and refreshes the stored authorization (SplashViewModel),
 * stores the subscription state from billing (BillingSetupListener), then opens the questionnaire
 * on a first run and the main screen once the questionnaire's step is stored.
 */
public final class SplashActivity extends LocaleAwareActivity {
    /** The first step that the questionnaire stores when it is done (9 sample content, 10 paywall, 11 home). */
    public static final int FIRST_MAIN_STEP = 9;
    public SplashViewModel splashViewModel;
    public BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtilsKt.setLayoutNoLimits(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppUtilsKt.enterImmersiveMode(this);
        splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        // A tapped push names the screen that the main screen starts on; a plain start clears it.
        String typeScreenLink = getIntent().getStringExtra("type_screen_link");
        splashViewModel.saveTypeScreenFromPush(typeScreenLink == null ? "" : typeScreenLink);
        // The tap on a push is reported to the push server under the push's id.
        if (getIntent().hasExtra("system_push_id")) {
            splashViewModel.storage.sendNotificationId(getIntent().getIntExtra("system_push_id", 0));
        }
        splashViewModel.getState().observe(this, this::onStateChanged);
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((result, purchases) -> { }).build();
        billingClient.startConnection(new BillingSetupListener(this, billingClient));
        splashViewModel.initCredential();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billingClient.endConnection();
    }

    private void onStateChanged(SplashState state) {
        if (state instanceof Ready) {
            splashViewModel.writeTypeScreenForShowRating();
        } else if (state instanceof RatingScreenChecked) {
            openNextScreen();
        } else if (state instanceof Failure) {
            openErrorScreen(((Failure) state).getError());
        }
    }

    private void openNextScreen() {
        int step = splashViewModel.storedStep();
        Class<?> target = step >= FIRST_MAIN_STEP ? MainActivity.class : QuestionnaireActivity.class;
        AppUtilsKt.openActivity(this, target, null, 0, 0, 14);
        finish();
    }

    /** No network or no server: the no-connection screen, whose refresh starts the splash again. Anything else: forbidden. */
    private void openErrorScreen(Throwable error) {
        if (error instanceof IOException) {
            AppUtilsKt.openActivity(this, NoConnectionActivity.class, new Intent().putExtra("is_splash_key", true), 0, 0, 12);
        } else {
            AppUtilsKt.openActivity(this, ForbiddenActivity.class, null, 0, 0, 14);
        }
        finish();
    }
}
