/*
 * Creates one of nine objects per get(), chosen by the kind fixed at construction: the app context
 * wrapper, two preference stores, the step and rating stores, the event logger, a Firebase
 * Analytics tracker, the device id provider, an EmptyProvider, or for any other kind the Room
 * database. Each object except the database is new on every call. The database is a process-wide
 * singleton kept in the static AppRoomDatabaseService.instance and created under double-checked
 * locking.
 */
package app.inject;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import analytics.AnalyticsTracker;
import analytics.EmptyProvider;
import analytics.EventLogger;

import android.content.Context;

import app.storage.AppContext;
import app.storage.DeviceIdProvider;
import app.storage.SelvelinPrefs;
import app.storage.RatingStore;
import app.storage.StepStore;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenronix.us.App;
import com.zenronix.us.data.database.AppRoomDatabaseService;

import java.util.Objects;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements Provider {
    public final int kind;
    public final AppModule module;

    /**
     * Kind 1 shares the default branch, and every branch stores the same module, so the
     * constructor accepts any int.
     */
    public ServiceFactory(AppModule appModule, int i) {
        this.kind = i;
        switch (i) {
            case 1:
            default:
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
        }
    }

    @Override
    public Object get() {
        App app;
        switch (this.kind) {
            case 0:
                app = this.module.app;
                return new AppContext(app);
            case 1:
                app = this.module.app;
                return new SelvelinPrefs(app);
            case 2:
                app = this.module.app;
                return new EventLogger(app);
            case 3:
                // FirebaseAnalytics.getInstance takes the module's app as its Context. The
                // Intrinsics check throws if it returns null.
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.module.app);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(applicationContext)");
                return new AnalyticsTracker(instance);
            case 4:
                app = this.module.app;
                return new DeviceIdProvider(app);
            case 5:
                Objects.requireNonNull(this.module);
                return new EmptyProvider();
            case 6:
                app = this.module.app;
                return new StepStore(app);
            case 7:
                app = this.module.app;
                return new RatingStore(app);
            // Kinds other than 0 to 7 return the database, including the 8 that AppComponentImpl
            // uses.
            default:
                AppModule appModule = this.module;
                AppRoomDatabaseService.Companion lock = AppRoomDatabaseService.Companion;
                Context context = appModule.app;
                Intrinsics.checkNotNullParameter(context, "context");
                // The first, unlocked read returns an existing instance without locking. Only when
                // it is null does the code lock on the Companion object and read again, so two
                // threads racing here build the database just once.
                AppRoomDatabaseService instance2 = AppRoomDatabaseService.instance;
                if (instance2 == null) {
                    synchronized (lock) {
                        instance2 = AppRoomDatabaseService.instance;
                        if (instance2 == null) {
                            // Uses the application context, so the database does not keep the
                            // caller's context alive. The file name is fixed, so every build opens
                            // the same database file.
                            RoomDatabase.Builder<AppRoomDatabaseService> builder = Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabaseService.class, "horoscope-database");
                            // When no migration path leads to the current schema version, Room
                            // drops and recreates the tables and loses the stored data instead of
                            // failing to open.
                            builder.fallbackToDestructiveMigration();
                            // Stores the database in the static field before leaving the lock, so
                            // later callers return it from the unlocked first read.
                            instance2 = AppRoomDatabaseService.instance = builder.build();
                        }
                    }
                }
                return instance2;
        }
    }
}
