/*
 * A dependency provider that builds the compatibility repository from two API providers, drawing
 * from each one on every get().
 */
package zodiac3;

import app.network.HoroscopeApi;
import app.network.TranslatorApi;

import javax.inject.Provider;

import module.RepositoryModule;
import repository.CompatibilityRepository;

/**
 * Builds a new CompatibilityRepository on each get() from the astrology and translation APIs.
 */
public final class CompatibilityRepositoryFactory implements Provider<CompatibilityRepository> {
    public final RepositoryModule module;
    public final Provider<HoroscopeApi> horoscopeApiProvider;
    public final Provider<TranslatorApi> translatorApiProvider;

    public CompatibilityRepositoryFactory(RepositoryModule module, Provider<HoroscopeApi> horoscopeApiProvider,
            Provider<TranslatorApi> translatorApiProvider) {
        this.module = module;
        this.horoscopeApiProvider = horoscopeApiProvider;
        this.translatorApiProvider = translatorApiProvider;
    }

    @Override
    public CompatibilityRepository get() {
        // Both providers are asked on each call, so the repository gets whatever instances they
        // hand out at that moment, in the order the constructor takes them.
        return new CompatibilityRepository(horoscopeApiProvider.get(), translatorApiProvider.get());
    }
}
