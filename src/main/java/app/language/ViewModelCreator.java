/*
 * Returns a new LanguageAdapter on each invoke; its shared INSTANCE is the lazy initializer for
 * LanguageFragment's adapter.
 */
package app.language;

import kotlin.jvm.functions.Function0;
import app.view.LanguageAdapter;

import kotlin.jvm.internal.Lambda;

public final class ViewModelCreator extends Lambda implements Function0 {
    public static final ViewModelCreator INSTANCE;

    @Override
    public Object invoke() {
        return new LanguageAdapter();
    }

    public ViewModelCreator() {
        super(0);
    }

    static {
        INSTANCE = new ViewModelCreator();
    }
}
