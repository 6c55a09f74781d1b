/*
 * HomeAction carrying the EmotionType the user picked; the emotion is stored as given, without a
 * null check.
 */
package app.home.coroutines;

import com.zenronix.us.ui.home.EmotionType;

public final class EmotionSelected extends HomeAction {

    public final EmotionType emotion;

    public EmotionSelected(EmotionType emotion) {
        super(null);
        this.emotion = emotion;
    }
}
