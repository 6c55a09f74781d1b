/*
 * Creates one of nine objects on each get(), chosen by the integer kind fixed at construction: two
 * preference stores, the work request factory, the Firebase remote config service, the remote
 * source, the push and user info stores, the string resolver, or for any other kind a NoopTracker.
 * It keeps no instance, so each get() makes a new object. AppComponentImpl wraps it in DoubleCheck
 * to cache one.
 */
package app.inject;

import analytics.NoopTracker;

import app.resources.StringResolver;
import app.storage.DiagramDayPrefs;
import app.storage.EmotionPrefs;
import app.storage.PushStore;
import app.storage.UserInfoStore;
import app.worker.WorkRequestFactory;

import com.zenronix.us.App;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import remoteconfig.FirebaseRemoteConfigServiceImpl;
import remoteconfig.RemoteSource;

public final class FeatureFactory implements Provider {
    public final int kind;
    public final AppModule module;

    /**
     * Every branch stores the same module, so any int is accepted and only get() depends on kind.
     */
    public FeatureFactory(AppModule appModule, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.module = appModule;
                return;
            case 2:
                this.module = appModule;
                return;
            case 3:
                this.module = appModule;
                return;
            case 4:
                this.module = appModule;
                return;
            case 5:
                this.module = appModule;
                return;
            case 6:
                this.module = appModule;
                return;
            case 7:
                this.module = appModule;
                return;
            case 8:
                this.module = appModule;
                return;
            default:
                this.module = appModule;
                return;
        }
    }

    @Override
    public Object get() {
        App app;
        switch (this.kind) {
            case 0:
                app = this.module.app;
                return new DiagramDayPrefs(app);
            case 1:
                app = this.module.app;
                return new EmotionPrefs(app);
            case 2:
                app = this.module.app;
                return new WorkRequestFactory(app);
            case 3:
                // requireNonNull makes a null module fail here even though this branch does not
                // otherwise read it. The Intrinsics call throws if getInstance() returns null.
                Objects.requireNonNull(this.module);
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
                return new FirebaseRemoteConfigServiceImpl(remoteConfig);
            case 4:
                app = this.module.app;
                return new RemoteSource(app);
            case 5:
                app = this.module.app;
                return new PushStore(app);
            case 6:
                app = this.module.app;
                return new UserInfoStore(app);
            case 7:
                app = this.module.app;
                return new StringResolver(app);
            // Every kind outside 0 to 7 lands here, including the 8 that AppComponentImpl passes
            // and any negative value.
            default:
                Objects.requireNonNull(this.module);
                return new NoopTracker();
        }
    }
}
