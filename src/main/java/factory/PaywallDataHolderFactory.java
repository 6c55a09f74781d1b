/*
 * Supplies PaywallDataHolder instances to dependency injection and keeps the ObjectPool module and
 * two providers. Each get() draws the step store and the database from those providers.
 */
package factory;

import app.storage.StepStore;

import javax.inject.Provider;

import pool.ObjectPool;
import remoteconfig.AppDatabase;
import repository.PaywallDataHolder;

/**
 * Builds a new PaywallDataHolder on each get().
 */
public final class PaywallDataHolderFactory implements Provider<PaywallDataHolder> {
    public final ObjectPool module;
    public final Provider<StepStore> stepStoreProvider;
    public final Provider<AppDatabase> appDatabaseProvider;

    public PaywallDataHolderFactory(ObjectPool module, Provider<StepStore> stepStoreProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.stepStoreProvider = stepStoreProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PaywallDataHolder get() {
        // Nothing is cached here, so each call yields a distinct holder.
        return new PaywallDataHolder(stepStoreProvider.get(), appDatabaseProvider.get());
    }
}
