/*
 * Holds a StepStore and an AppDatabase as two public final fields, both set once by the
 * constructor.
 */
package repository;

import app.storage.StepStore;
import remoteconfig.AppDatabase;

public final class PaywallDataHolder {
    public final AppDatabase billingClient;
    public final StepStore settings;

    public PaywallDataHolder(StepStore repository, AppDatabase prefs) {
        this.settings = repository;
        this.billingClient = prefs;
    }
}
