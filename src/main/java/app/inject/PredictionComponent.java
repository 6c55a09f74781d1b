/*
 * Builds the PredictionRepository for the fortune-cookie screen from three providers held as
 * fields.
 */
package app.inject;

import app.network.StaticDataApi;
import app.network.TranslatorApi;
import app.storage.UserInfoStore;

import javax.inject.Provider;

import repository.PredictionRepository;

/**
 * Supplies the fortune-cookie view model's repository (its inject() is in app.ui.prediction).
 */
public final class PredictionComponent {
    /**
     * The dependencies are kept as providers, so each instance is only obtained when a repository
     * is built.
     */
    public final Provider<StaticDataApi> staticDataApiProvider;
    public final Provider<UserInfoStore> userInfoStoreProvider;
    public final Provider<TranslatorApi> translatorApiProvider;

    public PredictionComponent(Provider<StaticDataApi> staticDataApiProvider,
            Provider<UserInfoStore> userInfoStoreProvider, Provider<TranslatorApi> translatorApiProvider) {
        this.staticDataApiProvider = staticDataApiProvider;
        this.userInfoStoreProvider = userInfoStoreProvider;
        this.translatorApiProvider = translatorApiProvider;
    }

    public PredictionRepository predictionRepository() {
        // Each call asks every provider for an instance and builds a new repository, so whether
        // the API clients and the store are shared depends on the providers.
        return new PredictionRepository(staticDataApiProvider.get(), userInfoStoreProvider.get(),
                translatorApiProvider.get());
    }
}
