/*
 * State carrying the list of language rows the screen should show.
 */
package app.language;

import java.util.List;

public final class LanguagesLoaded extends LanguageState {
    public final List<LanguageModel> items;

    public LanguagesLoaded(final List<LanguageModel> items) {
        super(null);
        this.items = items;
    }
}
