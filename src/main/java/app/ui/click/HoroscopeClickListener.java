/*
 * Click handler for one button in a twelve-button horoscope list that keeps a single pressed
 * button at a time. Each listener maps its slot position to a fixed item number. The list's
 * pressedItem field, shared by every listener built with the same list, records which number is
 * active. A click on a button that is not already pressed resets the previously pressed item,
 * stores the new number, reports it to the callback, and then paints the tapped MaterialButton
 * with the list's pressed tint and text colour.
 */
package app.ui.click;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.HoroscopeList;

import kotlin.jvm.functions.Function1;

public final class HoroscopeClickListener implements View.OnClickListener {
    /**
     * Slot index assigned by the caller; it selects the switch branch, not the number reported,
     * which comes from the table in onClick.
     */
    public final int position;
    public final HoroscopeList horoscopeList;
    /**
     * Receives the item number, an int from 1 to 12, each time the pressed button changes.
     */
    public final Function1 pressCallback;

    /**
     * Holds references to the list and callback, so later changes to the list's colour fields or
     * pressedItem are seen on the next click.
     */
    public HoroscopeClickListener(HoroscopeList horoscopeList, Function1 function1, int position) {
        this.position = position;
        this.horoscopeList = horoscopeList;
        this.pressCallback = function1;
    }

    @Override
    public void onClick(View view) {
        // Position and item number differ: position 0 is item 1, 1 is 11, 2 is 12, and positions 3
        // to 10 are items 2 to 9. Every other position, including 11 or negative values, falls to
        // item 10. For example, position 4 reports 3 and paints the gemini button.
        switch (position) {
            case 0:
                // Tapping the button that is already pressed skips everything, so the callback
                // fires only on an actual change.
                if (horoscopeList.pressedItem != 1) {
                    // Runs before the field is overwritten so resetItem receives the previous item
                    // number, e.g. 5 when moving from the leo branch to this one; swapping these
                    // two lines would pass the new number instead.
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 1;
                    // The callback runs before the button is recoloured, so it sees pressedItem
                    // already set to 1 while the aries button still has its old colours.
                    pressCallback.invoke(1);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.ariesButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.ariesButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 1:
                // Same guard, reset, store, report and paint sequence as above, here for item 11
                // on the aquarius button.
                if (horoscopeList.pressedItem != 11) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 11;
                    pressCallback.invoke(11);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.aquariusButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.aquariusButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 2:
                if (horoscopeList.pressedItem != 12) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 12;
                    pressCallback.invoke(12);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.piscesButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.piscesButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 3:
                if (horoscopeList.pressedItem != 2) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 2;
                    pressCallback.invoke(2);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.taurusButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.taurusButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 4:
                if (horoscopeList.pressedItem != 3) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 3;
                    pressCallback.invoke(3);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.geminiButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.geminiButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 5:
                if (horoscopeList.pressedItem != 4) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 4;
                    pressCallback.invoke(4);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.cancerButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.cancerButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 6:
                if (horoscopeList.pressedItem != 5) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 5;
                    pressCallback.invoke(5);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.leoButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.leoButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 7:
                if (horoscopeList.pressedItem != 6) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 6;
                    pressCallback.invoke(6);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.virgoButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.virgoButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 8:
                if (horoscopeList.pressedItem != 7) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 7;
                    pressCallback.invoke(7);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.libraButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.libraButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 9:
                if (horoscopeList.pressedItem != 8) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 8;
                    pressCallback.invoke(8);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.scorpioButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.scorpioButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            case 10:
                if (horoscopeList.pressedItem != 9) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 9;
                    pressCallback.invoke(9);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.sagittariusButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.sagittariusButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
            default:
                // The default branch reports 10 and paints the capricorn button; since any
                // unmatched position lands here, an out-of-range position selects this item
                // instead of failing.
                if (horoscopeList.pressedItem != 10) {
                    horoscopeList.resetItem(horoscopeList.pressedItem);
                    horoscopeList.pressedItem = 10;
                    pressCallback.invoke(10);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.capricornButton)).setBackgroundTintList(horoscopeList.pressedTintColor);
                    ((MaterialButton) horoscopeList.findCachedView(R.id.capricornButton)).setTextColor(horoscopeList.pressedTextColor);
                }
                break;
        }
    }
}
