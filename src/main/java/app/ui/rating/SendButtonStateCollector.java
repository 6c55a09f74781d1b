/*
 * Updates the feedback send button each time a new comment text arrives. create and invoke each
 * make a fresh collector that holds the text. invokeSuspend then enables the button only when that
 * text has at least one non-whitespace character.
 */
package app.ui.rating;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;
import com.zenronix.us.ui.rating.RatingDialog;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import v7.AppUtilsKt;

@DebugMetadata(f = "RatingDialog.kt", l = {}, m = "invokeSuspend", c = "com.zenronix.us.ui.rating.RatingDialog$init$1")
public final class SendButtonStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // The latest comment text, set by create or invoke before invokeSuspend reads it.
   public Object text;

   public final RatingDialog dialog;

   public SendButtonStateCollector(RatingDialog dialog, Continuation<? super SendButtonStateCollector> continuation) {
      super(2, (Continuation) continuation);
      this.dialog = dialog;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      SendButtonStateCollector continuation2 = new SendButtonStateCollector(this.dialog, (Continuation) continuation);
      continuation2.text = value;
      return (Continuation<Unit>) (Continuation) continuation2;
   }

   @Override
   public Object invoke(Object value, Object completion) {
      CharSequence sequence = (CharSequence) value;
      Continuation continuation = (Continuation) completion;
      // A new instance is made for each call, so one call's text does not overwrite another's.
      SendButtonStateCollector collector = new SendButtonStateCollector(this.dialog, continuation);
      collector.text = sequence;
      Unit unit = Unit.INSTANCE;
      // Runs the body at once. It never suspends, so Unit is returned synchronously.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      AppUtilsKt. throwOnFailure($result);
      CharSequence it = (CharSequence)this.text;
      MaterialButton materialButton = (MaterialButton)this.dialog.findCachedViewById(R.id.feedbackRatingDialogSendButton);
      // the send button is enabled only for a non-blank comment
      boolean bl = StringsKt.isBlank(it);
      // For "  " isBlank is true, so the button is disabled; for "ok" it is enabled.
      materialButton.setEnabled(!bl && it.length() >= 1);
      return Unit.INSTANCE;
   }
}
