/*
 * Click handler for a WhatBiorhythmsView that switches its description between two states by
 * swapping which arrow is gone. The mode chosen at construction picks the branch, the clicked view
 * is ignored, and every view is looked up through findCachedView.
 */
package app.ui.click;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.WhatBiorhythmsView;

import v7.ReportUtilsKt;

public final class BiorhythmsArrowClickListener implements View.OnClickListener {
    // 0 expands the description, anything else collapses it
    public final int arrowMode;
    public final WhatBiorhythmsView biorhythmsView;

    @Override
    public final void onClick(View view) {
        switch (arrowMode) {
            // selvitecClosesArrow is set to View.GONE (8), while biorhythmsOpenArrow and the
            // description text are handed to ReportUtilsKt.setVisibleDefault; the ImageButton cast
            // throws ClassCastException if that id resolves to another view type.
            case 0:
                WhatBiorhythmsView biorhythmsView = this.biorhythmsView;
                View selvitecClosesArrow = biorhythmsView.findCachedView(R.id.selvitecClosesArrow);
                selvitecClosesArrow.setVisibility(8);
                ImageButton biorhythmsOpenArrow = (ImageButton) biorhythmsView.findCachedView(R.id.biorhythmsOpenArrow);
                ReportUtilsKt.setVisibleDefault(biorhythmsOpenArrow, false, 1);
                MaterialTextView whatBiorhythmsTextView = (MaterialTextView) biorhythmsView.findCachedView(R.id.whatBiorhythmsTextView);
                ReportUtilsKt.setVisibleDefault(whatBiorhythmsTextView, false, 1);
                return;
            // Mirrors case 0 for the arrows, but the description text is set to GONE directly
            // instead of going through setVisibleDefault.
            default:
                WhatBiorhythmsView biorhythmsView2 = this.biorhythmsView;
                View biorhythmsOpenArrow2 = biorhythmsView2.findCachedView(R.id.biorhythmsOpenArrow);
                biorhythmsOpenArrow2.setVisibility(8);
                ImageButton selvitecClosesArrow2 = (ImageButton) biorhythmsView2.findCachedView(R.id.selvitecClosesArrow);
                ReportUtilsKt.setVisibleDefault(selvitecClosesArrow2, false, 1);
                View whatBiorhythmsTextView2 = biorhythmsView2.findCachedView(R.id.whatBiorhythmsTextView);
                whatBiorhythmsTextView2.setVisibility(8);
                return;
        }
    }

    public BiorhythmsArrowClickListener(WhatBiorhythmsView biorhythmsView, int arrowMode) {
        this.arrowMode = arrowMode;
        this.biorhythmsView = biorhythmsView;
    }
}
