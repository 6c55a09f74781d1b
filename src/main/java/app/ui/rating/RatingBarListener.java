/*
 * Reacts to a star rating in the rating dialog. One to three stars log the rating, mark feedback
 * as sent and swap the rating layout for the feedback form. Four or five stars log the rating,
 * store the evaluation time, open the app's store page and close the dialog. Any other whole
 * value, such as 0, does nothing.
 */
package app.ui.rating;

import analytics.AnalyticsHub;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenronix.us.R;
import com.zenronix.us.ui.rating.RatingDialog;

import kotlin.jvm.internal.Intrinsics;

import v7.ReportUtilsKt;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
   public final RatingDialog dialog;

   public RatingBarListener(RatingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      RatingDialog dialog = this.dialog;
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      // The float is truncated, so 3.5 stars counts as 3 and 4.9 counts as 4.
      int rate$iv = (int)rating;
      // True only for 1, 2 or 3.
      if (!(rate$iv != 1 && rate$iv != 2 && rate$iv != 3)) {
         dialog.getViewModel().trackStarRating(rate$iv);
         RatingViewModel viewModel$iv = dialog.getViewModel();
         // Set as soon as the form is shown, before any comment is typed.
         viewModel$iv.feedbackSent = true;
         ConstraintLayout ratingDialogLayout = (ConstraintLayout)dialog.findCachedViewById(R.id.ratingDialogLayout);
         Intrinsics.checkNotNullExpressionValue(ratingDialogLayout, "ratingDialogLayout");
         ReportUtilsKt. hide(ratingDialogLayout);
         ConstraintLayout feedbackRatingDialogLayout = (ConstraintLayout)dialog.findCachedViewById(R.id.feedbackRatingDialogLayout);
         Intrinsics.checkNotNullExpressionValue(feedbackRatingDialogLayout, "feedbackRatingDialogLayout");
         // The form fades in over 500 ms, while the rating layout is hidden at once.
         ReportUtilsKt. fadeIn(feedbackRatingDialogLayout, 500L);
      }
      else if (!(rate$iv != 4 && rate$iv != 5)) {
         // Five stars skip trackStarRating and log the "ratefrom" and step-one store events
         // directly. Four stars go through trackStarRating, which also logs "ratefrom" before the
         // click event.
         if (rate$iv == 5) {
            RatingViewModel viewModel$iv = dialog.getViewModel();
            AnalyticsHub analytics$iv = viewModel$iv.analytics;
            analytics$iv.logEvent("ratefrom", "type_screen", viewModel$iv.source);
            AnalyticsHub analytics$iv1 = viewModel$iv.analytics;
            AnalyticsHub.Companion.logEvent$default(analytics$iv1, "rate_step1_GP", null, null, 6, null);
         }
         else {
            dialog.getViewModel().trackStarRating(rate$iv);
         }
         dialog.getViewModel().saveEvaluationTime();
         // getActivity() is null when the dialog is not attached. In that case no page is opened,
         // but the dialog is still dismissed.
         Context param$iv = dialog.getActivity();
         if (param$iv != null) {
            Intrinsics.checkNotNullParameter(param$iv, "context");
            try {
               // Tries the store app's own URI scheme first. The package name comes from the
               // context, so the link points at the running app.
               Uri uri = Uri.parse(("market://details?id=" + param$iv.getPackageName()));
               Intent intent = new Intent("android.intent.action.VIEW", uri);
               param$iv.startActivity(intent);
            }
            catch (ActivityNotFoundException activityNotFoundException) {
               // no store app: fall back to the web page
               try {
                  // The second attempt opens the same details page over HTTPS. If no app handles
                  // that either, the error is swallowed and the dialog still closes.
                  Uri uri = Uri.parse(("https://play.google.com/store/apps/details?id=" + param$iv.getPackageName()));
                  Intent intent = new Intent("android.intent.action.VIEW", uri);
                  param$iv.startActivity(intent);
               }
               catch (ActivityNotFoundException activityNotFoundException1) {
                  Intrinsics.checkNotNullParameter("Can't open Google Play app: ", "message");
               }
            }
         }
         dialog.dismiss();
      }
   }
}
