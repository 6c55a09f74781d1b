/*
 * Supplies PreferencesHolder instances to dependency injection; each get() draws a RatingStore
 * from its one provider and passes it to the holder.
 */
package factory;

import app.storage.RatingStore;

import javax.inject.Provider;

import providermodule.ProviderModule;

import repository.PreferencesHolder;

/**
 * Builds a new PreferencesHolder over the rating store on each get().
 */
public final class PreferencesHolderFactory implements Provider<PreferencesHolder> {
    public final ProviderModule module;
    public final Provider<RatingStore> ratingStoreProvider;

    public PreferencesHolderFactory(ProviderModule module, Provider<RatingStore> ratingStoreProvider) {
        this.module = module;
        this.ratingStoreProvider = ratingStoreProvider;
    }

    @Override
    public PreferencesHolder get() {
        // Each call builds a distinct holder; whether those holders share one store depends on the
        // provider.
        return new PreferencesHolder(ratingStoreProvider.get());
    }
}
