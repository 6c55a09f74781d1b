/*
 * Declares a three-argument function type that returns R through invoke.
 */
package app.functions;

import kotlin.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {

    R invoke(P1 p, P2 q, P3 r);
}
