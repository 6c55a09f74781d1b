package app.functions;

import kotlin.Function;

/**
 * A callback with two arguments. LanguageClickHandler receives the model and position through it.
 */
public interface Function2<P1, P2, R> extends Function<R> {

    R invoke(P1 p, P2 q);
}
