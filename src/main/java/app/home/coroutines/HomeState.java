/*
 * Abstract base for home screen states such as LoadFailure; it holds no state itself.
 */
package app.home.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HomeState {

    public HomeState(DefaultConstructorMarker marker) {
    }

    public HomeState() {
    }
}
