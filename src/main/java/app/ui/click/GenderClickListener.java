/*
 * Handles a tap on one of three gender options in a shared gender view and allows a single choice.
 * The first tap highlights the tapped layout, marks the view as selected and reports a code to the
 * callback. Later taps on any listener built with that same view do nothing.
 */
package app.ui.click;

import android.view.View;
import android.widget.LinearLayout;

import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.GenderView;

import kotlin.jvm.functions.Function1;

import kotlin.random.Random;

public final class GenderClickListener implements View.OnClickListener {
    public final int position;
    public final GenderView genderView;
    public final Function1 pressCallback;

    public GenderClickListener(GenderView genderView, Function1 function1, int position) {
        this.position = position;
        this.genderView = genderView;
        this.pressCallback = function1;
    }

    @Override
    public void onClick(View view) {
        // Position 0 reports 0 and position 1 reports 1; any other position reports a randomly
        // drawn value.
        switch (position) {
            case 0:
                if (!genderView.selected) {
                    ((LinearLayout) genderView.findCachedView(R.id.femaleLayout)).setBackground(genderView.pressBackground);
                    genderView.selected = true;
                    pressCallback.invoke(0);
                }
                break;
            case 1:
                if (!genderView.selected) {
                    ((LinearLayout) genderView.findCachedView(R.id.mailLayout)).setBackground(genderView.pressBackground);
                    genderView.selected = true;
                    pressCallback.invoke(1);
                }
                break;
            default:
                if (!genderView.selected) {
                    ((LinearLayout) genderView.findCachedView(R.id.otherLayout)).setBackground(genderView.pressBackground);
                    genderView.selected = true;
                    // Starts at 1 so the callback still gets a value if the random draw throws;
                    // nextInt(0, 2) excludes its upper bound, so the draw yields 0 or 1.
                    int x = 1;
                    try {
                        x = Random.Default.nextInt(0, 2);
                    } catch (Exception e) {
                        // ignored
                    }
                    pressCallback.invoke(x);
                }
                break;
        }
    }
}
