/*
 * Abstract base for language-screen states published by LanguageViewModel.
 */
package app.language;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LanguageState {
    public LanguageState() {
    }

    public LanguageState(final DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
