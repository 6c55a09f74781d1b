/*
 * A material button holding one extra string, empty until setSharedText first sets it.
 */
package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/** A share button that holds the text its screen shares. */
public class ShareButtonView extends MaterialButton {
    private String sharedText = "";

    public ShareButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the value as given, null included; the label is untouched.
     */
    public void setSharedText(String text) {
        this.sharedText = text;
    }

    public String getSharedText() {
        return sharedText;
    }
}
