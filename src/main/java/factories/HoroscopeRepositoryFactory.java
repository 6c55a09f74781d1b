/*
 * Supplies HoroscopeRepository instances to dependency injection. The constructor keeps the module
 * and four providers, and each get() asks each of the four providers once and passes the results
 * in the order the repository's constructor takes them.
 */
package factories;

import app.dao.DailyHoroscopeDao;
import app.network.HoroscopeApi;
import app.network.TranslatorApi;
import app.storage.UserInfoStore;

import javax.inject.Provider;

import module.AppModule;

import repository.HoroscopeRepository;

/**
 * Builds a new HoroscopeRepository on each get().
 */
public final class HoroscopeRepositoryFactory implements Provider<HoroscopeRepository> {
    public final AppModule module;
    public final Provider<HoroscopeApi> apiProvider;
    public final Provider<UserInfoStore> userInfoStoreProvider;
    public final Provider<DailyHoroscopeDao> dailyDaoProvider;
    public final Provider<TranslatorApi> translatorApiProvider;

    public HoroscopeRepositoryFactory(AppModule module, Provider<HoroscopeApi> apiProvider,
            Provider<UserInfoStore> userInfoStoreProvider, Provider<DailyHoroscopeDao> dailyDaoProvider,
            Provider<TranslatorApi> translatorApiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.userInfoStoreProvider = userInfoStoreProvider;
        this.dailyDaoProvider = dailyDaoProvider;
        this.translatorApiProvider = translatorApiProvider;
    }

    @Override
    public HoroscopeRepository get() {
        // Whether these dependencies are shared between repositories depends on what each provider
        // returns, since this factory caches nothing itself.
        return new HoroscopeRepository(apiProvider.get(), userInfoStoreProvider.get(), dailyDaoProvider.get(),
                translatorApiProvider.get());
    }
}
