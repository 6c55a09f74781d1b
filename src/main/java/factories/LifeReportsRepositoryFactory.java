/*
 * Supplies DormeNexRepository instances to dependency injection. The constructor keeps the module
 * and three providers, and each get() draws the API, the user-info store and the report DAO from
 * them, in that order.
 */
package factories;

import app.dao.ReportDao;
import app.network.HoroscopeApi;
import app.storage.UserInfoStore;

import javax.inject.Provider;

import modules.ReportsModule;

import repository.DormeNexRepository;

/**
 * Builds a new DormeNexRepository (the life reports) on each get().
 */
public final class LifeReportsRepositoryFactory implements Provider<DormeNexRepository> {
    public final ReportsModule module;
    public final Provider<HoroscopeApi> apiProvider;
    public final Provider<UserInfoStore> userInfoStoreProvider;
    public final Provider<ReportDao> reportDaoProvider;

    public LifeReportsRepositoryFactory(ReportsModule module, Provider<HoroscopeApi> apiProvider,
            Provider<UserInfoStore> userInfoStoreProvider, Provider<ReportDao> reportDaoProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.userInfoStoreProvider = userInfoStoreProvider;
        this.reportDaoProvider = reportDaoProvider;
    }

    @Override
    public DormeNexRepository get() {
        // No instance is cached here, so any sharing comes from the providers; the argument order
        // must match DormeNexRepository's constructor.
        return new DormeNexRepository(apiProvider.get(), userInfoStoreProvider.get(), reportDaoProvider.get());
    }
}
