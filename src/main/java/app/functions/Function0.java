package app.functions;

import kotlin.Function;

/**
 * A function with no arguments that returns R. ViewModelCreator uses it to build the adapter.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
