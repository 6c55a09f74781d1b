/*
 * Shows twelve zodiac buttons numbered Aries to Pisces and recolours one button at a time between
 * a default look and a pressed look. setPressItem records the item number and applies the pressed
 * tint and text colours, while resetItem puts one button back to the default colours. Neither
 * method touches any other button, so moving the highlight means calling resetItem for the old
 * pressedItem before calling setPressItem for the new one.
 */
package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

public final class HoroscopeList extends LinearLayout {

    public Map<Integer, View> views = new LinkedHashMap<>();
    public final ColorStateList pressedTintColor;
    public final ColorStateList pressedTextColor;
    public final ColorStateList defaultTintColor;
    public final ColorStateList defaultTextColor;
    /**
     * The number most recently passed to setPressItem; resetItem does not change it.
     */
    public int pressedItem;

    /**
     * 0 is not a case in resetItem or setPressItem, so it changes no button.
     */
    public static final int DEFAULT_INDEX = 0;


    public HoroscopeList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pressedTintColor = ContextCompat.getColorStateList(context, R.color.azureRadiance);
        pressedTextColor = ContextCompat.getColorStateList(context, R.color.white);
        defaultTintColor =ContextCompat.getColorStateList(context, R.color.prussianBlue);
        defaultTextColor = ContextCompat.getColorStateList(context, R.color.notFoundTextColor);
        LinearLayout.inflate(context, R.layout.view_list_horoscope, this);
    }


    public View findCachedView(int i) {
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            this.views.put(Integer.valueOf(i), (View) findViewById);
            view = findViewById;
        }
        return view;
    }

    /**
     * Numbers 1 to 12 map to Aries through Pisces; for example, 10 is capricornButton. Any other
     * number returns without a change. This order differs from the sign numbers in
     * ChoosingZodiacSignView, where 1 is Capricorn.
     */
    public final void resetItem(int i) {
        int n;
        switch (i) {
            case 1:
                n = R.id.ariesButton;
                break;
            case 2:
                n = R.id.taurusButton;
                break;
            case 3:
                n = R.id.geminiButton;
                break;
            case 4:
                n = R.id.cancerButton;
                break;
            case 5:
                n = R.id.leoButton;
                break;
            case 6:
                n = R.id.virgoButton;
                break;
            case 7:
                n = R.id.libraButton;
                break;
            case 8:
                n = R.id.scorpioButton;
                break;
            case 9:
                n = R.id.sagittariusButton;
                break;
            case 10:
                n = R.id.capricornButton;
                break;
            case 11:
                n = R.id.aquariusButton;
                break;
            case 12:
                n = R.id.piscesButton;
                break;
            default:
                return;
        }
        ((MaterialButton) findCachedView(n)).setBackgroundTintList(defaultTintColor);
        ((MaterialButton) findCachedView(n)).setTextColor(defaultTextColor);

    }

    public final void setPressItem(int i) {
        int n;
        // Stored before the switch, so an out-of-range number still replaces pressedItem even
        // though no button is recoloured.
        this.pressedItem = i;
        switch (i) {
            case 1:
                n = R.id.ariesButton;
                break;
            case 2:
                n = R.id.taurusButton;
                break;
            case 3:
                n = R.id.geminiButton;
                break;
            case 4:
                n = R.id.cancerButton;
                break;
            case 5:
                n = R.id.leoButton;
                break;
            case 6:
                n = R.id.virgoButton;
                break;
            case 7:
                n = R.id.libraButton;
                break;
            case 8:
                n = R.id.scorpioButton;
                break;
            case 9:
                n = R.id.sagittariusButton;
                break;
            case 10:
                n = R.id.capricornButton;
                break;
            case 11:
                n = R.id.aquariusButton;
                break;
            case 12:
                n = R.id.piscesButton;
                break;
        default:
                return;
        }
        ((MaterialButton) findCachedView(n)).setBackgroundTintList(pressedTintColor);
        ((MaterialButton) findCachedView(n)).setTextColor(pressedTextColor);
    }
}
