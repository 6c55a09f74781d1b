/*
 * Click handler that marks one of three subscription plans as chosen in a Paywall5TypeView and
 * reports the choice. Each plan has a plain layout and a pressed layout. The branch for the chosen
 * plan sets its plain layout to View.GONE (8) and passes its pressed layout to setVisibleDefault,
 * and does the reverse for the other two plans. Once all six layouts are updated, the branch
 * invokes the PressCallback with a plan code. The clicked view is ignored, and planIndex alone
 * decides the branch.
 */
package app.ui.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.Paywall5TypeView;

import functions.PressCallback;

import v7.ReportUtilsKt;

public final class Paywall5PlanClickListener implements View.OnClickListener {
    // 0 selects the one-month plan, 1 the one-week plan, anything else the six-month plan
    public final int planIndex;
    public final Paywall5TypeView paywallView;
    public final PressCallback pressCallback;

    @Override
    public final void onClick(View view) {
        // The code sent to the callback is planIndex + 1 for 0 and 1, and 3 for every other value:
        // planIndex 2 gives 3, but so do 5 and -1, so any out-of-range index lands in the
        // six-month branch.
        switch (planIndex) {
            case 0: {
                Paywall5TypeView paywallView = this.paywallView;
                PressCallback pressCallback = this.pressCallback;
                View month1Layout = paywallView.findCachedView(R.id.month1Layout);
                month1Layout.setVisibility(8);
                ConstraintLayout month1PressLayout = (ConstraintLayout) paywallView.findCachedView(R.id.month1PressLayout);
                ReportUtilsKt.setVisibleDefault(month1PressLayout, false, 1);
                ConstraintLayout week1Layout = (ConstraintLayout) paywallView.findCachedView(R.id.week1Layout);
                ReportUtilsKt.setVisibleDefault(week1Layout, false, 1);
                View week1PressLayout = paywallView.findCachedView(R.id.week1PressLayout);
                week1PressLayout.setVisibility(8);
                ConstraintLayout month6Layout = (ConstraintLayout) paywallView.findCachedView(R.id.month6Layout);
                ReportUtilsKt.setVisibleDefault(month6Layout, false, 1);
                View month6PressLayout = paywallView.findCachedView(R.id.month6PressLayout);
                month6PressLayout.setVisibility(8);
                // The callback runs only after every layout change above, so it fires once per
                // click, with code 1 for this branch.
                pressCallback.invoke(1);
                return;
            }
            // week1Layout goes GONE and week1PressLayout goes to setVisibleDefault, while the
            // month1 and month6 pairs are set the other way round.
            case 1: {
                Paywall5TypeView paywallView2 = this.paywallView;
                PressCallback pressCallback2 = this.pressCallback;
                View week1Layout2 = paywallView2.findCachedView(R.id.week1Layout);
                week1Layout2.setVisibility(8);
                ConstraintLayout week1PressLayout = (ConstraintLayout) paywallView2.findCachedView(R.id.week1PressLayout);
                ReportUtilsKt.setVisibleDefault(week1PressLayout, false, 1);
                ConstraintLayout month1Layout = (ConstraintLayout) paywallView2.findCachedView(R.id.month1Layout);
                ReportUtilsKt.setVisibleDefault(month1Layout, false, 1);
                View month1PressLayout = paywallView2.findCachedView(R.id.month1PressLayout);
                month1PressLayout.setVisibility(8);
                ConstraintLayout month6Layout2 = (ConstraintLayout) paywallView2.findCachedView(R.id.month6Layout);
                ReportUtilsKt.setVisibleDefault(month6Layout2, false, 1);
                View month6PressLayout2 = paywallView2.findCachedView(R.id.month6PressLayout);
                month6PressLayout2.setVisibility(8);
                pressCallback2.invoke(2);
                return;
            }
            // Same pattern keyed on month6: month6Layout goes GONE, month6PressLayout goes to
            // setVisibleDefault, and the month1 and week1 pairs are set the other way round.
            default: {
                Paywall5TypeView paywallView3 = this.paywallView;
                PressCallback pressCallback3 = this.pressCallback;
                View month6Layout3 = paywallView3.findCachedView(R.id.month6Layout);
                month6Layout3.setVisibility(8);
                ConstraintLayout month6PressLayout3 = (ConstraintLayout) paywallView3.findCachedView(R.id.month6PressLayout);
                ReportUtilsKt.setVisibleDefault(month6PressLayout3, false, 1);
                ConstraintLayout month1Layout2 = (ConstraintLayout) paywallView3.findCachedView(R.id.month1Layout);
                ReportUtilsKt.setVisibleDefault(month1Layout2, false, 1);
                View month1PressLayout2 = paywallView3.findCachedView(R.id.month1PressLayout);
                month1PressLayout2.setVisibility(8);
                ConstraintLayout week1Layout3 = (ConstraintLayout) paywallView3.findCachedView(R.id.week1Layout);
                ReportUtilsKt.setVisibleDefault(week1Layout3, false, 1);
                View week1PressLayout2 = paywallView3.findCachedView(R.id.week1PressLayout);
                week1PressLayout2.setVisibility(8);
                pressCallback3.invoke(3);
                return;
            }
        }
    }

    /**
     * Nothing is checked here: planIndex is stored as given, and the views are fetched only when a
     * click arrives.
     */
    public Paywall5PlanClickListener(Paywall5TypeView paywallView, PressCallback pressCallback, int planIndex) {
        this.planIndex = planIndex;
        this.paywallView = paywallView;
        this.pressCallback = pressCallback;
    }
}
