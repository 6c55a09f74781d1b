package app.functions;

import kotlin.Function;

/**
 * A function with no arguments that returns R.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
