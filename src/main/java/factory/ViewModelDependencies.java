/*
 * Supplies PaywallRepository instances to dependency injection. The constructor keeps the
 * ObjectPool module and four providers, and each get() draws the step store, the database, the
 * user-info store and the string resolver from them, in that order.
 */
package factory;

import app.resources.StringResolver;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import javax.inject.Provider;

import pool.ObjectPool;
import remoteconfig.AppDatabase;
import repository.PaywallRepository;

/**
 * Builds a new PaywallRepository on each get().
 */
public final class ViewModelDependencies implements Provider<PaywallRepository> {
    public final ObjectPool module;
    public final Provider<StepStore> stepStoreProvider;
    public final Provider<AppDatabase> appDatabaseProvider;
    public final Provider<UserInfoStore> userInfoStoreProvider;
    public final Provider<StringResolver> stringResolverProvider;

    public ViewModelDependencies(ObjectPool module, Provider<StepStore> stepStoreProvider,
            Provider<AppDatabase> appDatabaseProvider, Provider<UserInfoStore> userInfoStoreProvider,
            Provider<StringResolver> stringResolverProvider, Object marker) {
        this.module = module;
        this.stepStoreProvider = stepStoreProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.userInfoStoreProvider = userInfoStoreProvider;
        this.stringResolverProvider = stringResolverProvider;
    }

    @Override
    public PaywallRepository get() {
        // Each call builds a new repository; the argument order must match PaywallRepository's
        // constructor, and sharing of the four dependencies depends on each provider.
        return new PaywallRepository(stepStoreProvider.get(), appDatabaseProvider.get(), userInfoStoreProvider.get(),
                stringResolverProvider.get());
    }
}
