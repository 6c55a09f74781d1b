/*
 * Shows the questionnaire's gender step and wires up its controls. When the view is created, it
 * gets the view model, logs the screen-show event, adjusts the host activity's top bar for this
 * step and hooks up the back button and the gender picker. Picking a gender runs
 * GenderSelectionAction against this fragment. View lookups go through a cache that is cleared
 * when the view is destroyed, so no view from an old layout is returned.
 */
package app.gender;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.horoscope.ui.BaseHoroscopeFragment;
import app.horoscope.ui.ClickDispatcher;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.GenderView;
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView;
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GenderUserFragment extends BaseHoroscopeFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps view ids to views that have already been found; findCachedView fills it lazily, and
     * loadData and onDestroyView empty it.
     */
    public Map<Integer, View> viewCache11 = new LinkedHashMap<>();
    public GenderUserViewModel viewModel;

    public GenderUserFragment() {
        super(R.layout.fragment_gender_user);
    }

    /**
     * Returns the cached view, or else searches the current root view and caches any hit; gives
     * null when there is no root view yet or no such id, and null is never cached, so a later call
     * searches again.
     */
    public View findCachedView(int i10) {
        View view = this.viewCache11.get(Integer.valueOf(i10));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 != null && (view = view2.findViewById(i10)) != null) {
            this.viewCache11.put(Integer.valueOf(i10), view);
        }
        return view;
    }

    @Override
    public void loadData() {
        // Only empties the view cache, so the next lookups search the layout again.
        this.viewCache11.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This must be set before the gender listener fires, because GenderSelectionAction reads
        // this field and throws while it is null.
        this.viewModel = new ViewModelProvider(this).get(GenderUserViewModel.class);
        this.viewModel.analytics.logEvent("intro_scr_show", "type_screen", "gender_scr");
        QuestionnaireActivity questionnaireActivity = AppUtilsKt.getQuestionnaireActivity(this);
        // Outside a QuestionnaireActivity, or without a top bar, this setup is skipped and only
        // the two listeners are attached.
        if (questionnaireActivity != null) {
            QuestionnaireTopBarView questionnaireTopBarView = (QuestionnaireTopBarView) questionnaireActivity.findViewCached(R.id.topBarLayout);
            if (questionnaireTopBarView != null) {
                // Hides the pressed variants of items one and three and the default variant of
                // item two, resets item one, and passes the pressed item two and the default item
                // three to setVisible.
                FrameLayout pressNavItemOne = (FrameLayout) questionnaireTopBarView.findCachedView(R.id.pressNavItemOne);
                Intrinsics.checkNotNullExpressionValue(pressNavItemOne, "pressNavItemOne");
                ReportUtilsKt.hide(pressNavItemOne);
                questionnaireTopBarView.resetNavItemOne();
                FrameLayout pressNavItemTwo = (FrameLayout) questionnaireTopBarView.findCachedView(R.id.pressNavItemTwo);
                Intrinsics.checkNotNullExpressionValue(pressNavItemTwo, "pressNavItemTwo");
                ReportUtilsKt.setVisible(pressNavItemTwo, false, 1);
                TextView defaultNavItemTwo = (TextView) questionnaireTopBarView.findCachedView(R.id.defaultNavItemTwo);
                Intrinsics.checkNotNullExpressionValue(defaultNavItemTwo, "defaultNavItemTwo");
                ReportUtilsKt.hide(defaultNavItemTwo);
                FrameLayout pressNavItemThree = (FrameLayout) questionnaireTopBarView.findCachedView(R.id.pressNavItemThree);
                Intrinsics.checkNotNullExpressionValue(pressNavItemThree, "pressNavItemThree");
                ReportUtilsKt.hide(pressNavItemThree);
                TextView defaultNavItemThree = (TextView) questionnaireTopBarView.findCachedView(R.id.defaultNavItemThree);
                defaultNavItemThree.setBackground(questionnaireTopBarView.defaultNavItemBackground);
                Intrinsics.checkNotNullExpressionValue(defaultNavItemThree, "defaultNavItemThree");
                ReportUtilsKt.setVisible(defaultNavItemThree, false, 1);
            }
        }
        ((MaterialButton) findCachedView(R.id.genderUserBackButton)).setOnClickListener(new ClickDispatcher(this));
        ((GenderView) findCachedView(R.id.genderView)).setLayoutListener(new GenderSelectionAction(this));
    }

    @Override
    public void onDestroyView() {
        // Clears the cache after the superclass tears down the view, so a recreated layout never
        // gets views from the old one.
        super.onDestroyView();
        this.viewCache11.clear();
    }
}
