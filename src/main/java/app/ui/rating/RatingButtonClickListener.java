/*
 * Handles the three buttons of the rating dialog, picked by the id given at construction. Ids 0
 * and 1 log a declining answer for step one or step two and close the dialog. Any other id sends
 * the typed comment: it logs the comment, swaps the form for a success message, starts sending in
 * the background and stores the evaluation time.
 */
package app.ui.rating;

import analytics.AnalyticsHub;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.ui.rating.RatingDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

public final class RatingButtonClickListener implements View.OnClickListener {
   /**
    * 0 for the ask-later button, 1 for the no button, anything else for send. Only the constructor
    * sets it.
    */
   public final int $id$;

   public final RatingDialog dialog;

   public RatingButtonClickListener(RatingDialog dialog, int $id) {
      this.$id$ = $id;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch ($id$) {
         case 0: {
            RatingDialog dialog = this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // Logs only, with no evaluation time stored, unlike the send path and the four- and
            // five-star paths.
            AnalyticsHub.Companion.logEvent$default(dialog.getViewModel().analytics, "rate_step1", "Ask_later", null, 4, null);
            dialog.dismiss();
            return;
         }
         case 1: {
            RatingDialog dialog = this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            AnalyticsHub.Companion.logEvent$default(dialog.getViewModel().analytics, "rate_step2", "No", null, 4, null);
            dialog.dismiss();
            return;
         }
         default: {
            RatingDialog dialog = this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            RatingViewModel viewModel$iv = dialog.getViewModel();
            // String.valueOf turns a null text into the string "null", so the logged message is
            // never null.
            String message = String.valueOf(((TextInputEditText) dialog.findCachedViewById(R.id.feedbackRatingDialogCommentEditText)).getText());
            Objects.requireNonNull(viewModel$iv);
            AnalyticsHub analytics$iv = viewModel$iv.analytics;
            analytics$iv.logEvent("ratefrom", "type_screen", viewModel$iv.source);
            AnalyticsHub analytics$iv1 = viewModel$iv.analytics;
            // The comment itself goes out as the event value.
            analytics$iv1.logEvent("rate_step2", "Send", message);
            ConstraintLayout feedbackRatingDialogLayout = (ConstraintLayout)dialog.findCachedViewById(R.id.feedbackRatingDialogLayout);
            Intrinsics.checkNotNullExpressionValue(feedbackRatingDialogLayout, "feedbackRatingDialogLayout");
            // 8 is View.GONE, so the form stops taking layout space before the success message
            // fades in.
            feedbackRatingDialogLayout.setVisibility(8);
            MaterialTextView successfulFeedbackRatingDialogMessage = (MaterialTextView)dialog.findCachedViewById(R.id.successfulFeedbackRatingDialogMessage);
            Intrinsics.checkNotNullExpressionValue(successfulFeedbackRatingDialogMessage, "successfulFeedbackRatingDialogMessage");
            ReportUtilsKt. fadeIn(successfulFeedbackRatingDialogMessage, 500L);
            LifecycleOwner lifecycleOwner$iv = dialog.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner$iv, "viewLifecycleOwner");
            // The send work runs in the dialog's view lifecycle scope. The evaluation time below
            // is saved without waiting for it.
            AppUtilsKt. async(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner$iv), null, 0, new SendFeedbackCoroutine(dialog, null), 3, null);
            dialog.getViewModel().saveEvaluationTime();
            return;
         }
      }
   }
}
