/*
 * Abstract base for home effects such as ArticleLoaded and ActionFailure; it holds no state.
 */
package app.home.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HomeEffect {

    public HomeEffect(DefaultConstructorMarker marker) {
    }

    public HomeEffect() {
    }
}
