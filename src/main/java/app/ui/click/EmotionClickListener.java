/*
 * Maps a fixed slot index to one of four emotion types when its view is clicked: the callback
 * receives the type first, then the shared emotion view is asked to show the matching state.
 */
package app.ui.click;

import android.view.View;

import com.zenronix.us.ui.custom_view.EmotionView;
import com.zenronix.us.ui.home.EmotionType;

import kotlin.jvm.functions.Function1;

public final class EmotionClickListener implements View.OnClickListener {
    public final int position;
    public final Function1 onClickCallback;
    public final EmotionView emotionView;

    public EmotionClickListener(Function1 function1, EmotionView emotionView, int position) {
        this.position = position;
        this.onClickCallback = function1;
        this.emotionView = emotionView;
    }

    @Override
    public void onClick(View view) {
        // Slots 0 to 2 pick the first three types; every other value, including negatives or 3 and
        // above, falls to the fourth, so position 5 gives EMOTION_TYPE_4.
        switch (position) {
            case 0:
                onClickCallback.invoke(EmotionType.EMOTION_TYPE_1);
                emotionView.showEmotionOne();
                break;
            case 1:
                onClickCallback.invoke(EmotionType.EMOTION_TYPE_2);
                emotionView.showEmotionTwo(false);
                break;
            case 2:
                onClickCallback.invoke(EmotionType.EMOTION_TYPE_3);
                emotionView.showEmotionThree(false);
                break;
            default:
                onClickCallback.invoke(EmotionType.EMOTION_TYPE_4);
                emotionView.showEmotionFour(false);
                break;
        }
    }
}
