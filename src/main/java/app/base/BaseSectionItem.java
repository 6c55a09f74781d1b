/*
 * Abstract base that is itself a kotlinx coroutines main dispatcher with delay support; both
 * constructors just run the superclass constructor.
 */
package app.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class BaseSectionItem extends MainCoroutineDispatcher implements Delay {

    // The host argument is not used.
    public BaseSectionItem(DefaultConstructorMarker itemHost) {
        super();
    }

    public BaseSectionItem() {}
}
