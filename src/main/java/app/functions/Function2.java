package app.functions;

import kotlin.Function;

/**
 * A function with two arguments, p and q, that returns R.
 */
public interface Function2<P1, P2, R> extends Function<R> {

    R invoke(P1 p, P2 q);
}
