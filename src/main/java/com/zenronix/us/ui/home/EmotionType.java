package com.zenronix.us.ui.home;

/** The four emotions of the daily check-in; value is what PREF_TYPE_EMOTION stores. */
public enum EmotionType {
    EMOTION_TYPE_1(1),
    EMOTION_TYPE_2(2),
    EMOTION_TYPE_3(3),
    EMOTION_TYPE_4(4);

    public final int value;

    EmotionType(int value) {
        this.value = value;
    }
}
