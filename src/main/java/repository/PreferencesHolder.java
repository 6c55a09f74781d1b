/*
 * Keeps one RatingStore reachable through a public final field set by the constructor.
 */
package repository;

import app.storage.RatingStore;

public final class PreferencesHolder {
    public final RatingStore store;

    public PreferencesHolder(RatingStore repository) {
        this.store = repository;
    }
}
