/*
 * Click handler that marks one of two plans as chosen in a Paywall6TypeView and reports it through
 * a PressCallback. Each plan has a plain layout and a pressed layout with Type6 ids. The chosen
 * plan's plain layout and the other plan's pressed layout are set to View.GONE (8), and the
 * remaining two are passed to setVisibleDefault. planIndex, fixed at construction, picks the
 * branch, and the clicked view is ignored.
 */
package app.ui.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.Paywall6TypeView;

import functions.PressCallback;

import v7.ReportUtilsKt;

public final class Paywall6PlanClickListener implements View.OnClickListener {
    // 0 selects the one-month plan, anything else the one-week plan
    public final int planIndex;
    public final Paywall6TypeView paywallView;
    public final PressCallback pressCallback;

    @Override
    public final void onClick(View view) {
        // Only 0 gets its own case, so any other planIndex, including 1, 2 or -1, takes the week
        // branch and sends code 2.
        switch (planIndex) {
            case 0: {
                Paywall6TypeView paywallView = this.paywallView;
                PressCallback pressCallback = this.pressCallback;
                View week1PressType6Layout = paywallView.findCachedView(R.id.week1PressType6Layout);
                week1PressType6Layout.setVisibility(8);
                View month1Type6Layout = paywallView.findCachedView(R.id.month1Type6Layout);
                month1Type6Layout.setVisibility(8);
                ConstraintLayout month1PressType6Layout = (ConstraintLayout) paywallView.findCachedView(R.id.month1PressType6Layout);
                ReportUtilsKt.setVisibleDefault(month1PressType6Layout, false, 1);
                ConstraintLayout week1Type6Layout = (ConstraintLayout) paywallView.findCachedView(R.id.week1Type6Layout);
                ReportUtilsKt.setVisibleDefault(week1Type6Layout, false, 1);
                // Codes 1 and 2 match what Paywall5PlanClickListener sends for its month1 and
                // week1 layouts.
                pressCallback.invoke(1);
                return;
            }
            // Mirror of case 0: month1PressType6Layout and week1Type6Layout go GONE, and the week
            // pressed layout and the month plain layout go to setVisibleDefault.
            default: {
                Paywall6TypeView paywallView2 = this.paywallView;
                PressCallback pressCallback2 = this.pressCallback;
                View month1PressType6Layout = paywallView2.findCachedView(R.id.month1PressType6Layout);
                month1PressType6Layout.setVisibility(8);
                View week1Type6Layout2 = paywallView2.findCachedView(R.id.week1Type6Layout);
                week1Type6Layout2.setVisibility(8);
                ConstraintLayout week1PressType6Layout = (ConstraintLayout) paywallView2.findCachedView(R.id.week1PressType6Layout);
                ReportUtilsKt.setVisibleDefault(week1PressType6Layout, false, 1);
                ConstraintLayout month1Type6Layout = (ConstraintLayout) paywallView2.findCachedView(R.id.month1Type6Layout);
                ReportUtilsKt.setVisibleDefault(month1Type6Layout, false, 1);
                pressCallback2.invoke(2);
                return;
            }
        }
    }

    public Paywall6PlanClickListener(Paywall6TypeView paywallView, PressCallback pressCallback, int planIndex) {
        this.planIndex = planIndex;
        this.paywallView = paywallView;
        this.pressCallback = pressCallback;
    }
}
