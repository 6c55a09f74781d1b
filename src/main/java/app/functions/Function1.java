/*
 * Declares a one-argument function type that returns R through invoke.
 */
package app.functions;

import kotlin.Function;

public interface Function1<P1, R> extends Function<R> {
    R invoke(P1 p);
}
