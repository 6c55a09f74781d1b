/*
 * Payload-free HomeAction; INSTANCE is a shared value for it.
 */
package app.home.coroutines;

public final class NoEmotionEvent extends HomeAction {

    public static final NoEmotionEvent INSTANCE = new NoEmotionEvent();

    public NoEmotionEvent() {
        super(null);
    }
}
