/*
 * Declares a four-parameter function type that adds no invoke method.
 */
package app.functions;

import kotlin.Function;

public interface Function4<P1, P2, P3, P4, R> extends Function<R> {
}
