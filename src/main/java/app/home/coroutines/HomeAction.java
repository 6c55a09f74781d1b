/*
 * Abstract base for home action types such as EmotionSelected; it holds no state.
 */
package app.home.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HomeAction {

    public HomeAction(DefaultConstructorMarker marker) {
    }

    public HomeAction() {
    }
}
