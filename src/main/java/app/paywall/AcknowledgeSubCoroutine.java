/*
 * Runs the coroutine body started by acknowledgedSubAction, which refreshes the view model's price
 * fields and then posts the next paywall state. create builds a fresh copy holding the same view
 * model and purchase and stores the scope value, and invoke runs that copy's invokeSuspend at
 * once. The body has no suspension points, so it runs to the end in one call. Details for the
 * current SKU are turned into a model, then price, currency and period are recorded and the screen
 * view is logged. Last, AcknowledgePurchase is posted when a purchase was given, and Idle when it
 * was not.
 */
package app.paywall;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zenronix.us.data.model.billing.SkuDetailsModel;

import repository.PaywallRepository;
import v7.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.zenronix.us.ui.paywall.PaywallViewModel$acknowledgedSubAction$1",
   f = "PaywallViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AcknowledgeSubCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   // Set by create from the value it receives; invokeSuspend never reads it.
   public Object scope;
   public final PaywallViewModel viewModel;
   public final Purchase purchase;


   public AcknowledgeSubCoroutine(PaywallViewModel viewModel, Purchase purchase, Continuation<? super AcknowledgeSubCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.viewModel = viewModel;
      this.purchase = purchase;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      AcknowledgeSubCoroutine coroutine = new AcknowledgeSubCoroutine(this.viewModel, this.purchase, (Continuation) completion);
      coroutine.scope = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((AcknowledgeSubCoroutine) (Continuation) this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUtilsKt.throwIfFailure(result);
      PaywallViewModel currentViewModel = this.viewModel;
      SkuDetails details = currentViewModel.getCurrentSkuDetails();
      if(details != null) {
         PaywallRepository repository = currentViewModel.repository;
         boolean noPromoPrice = true;
         // The stored paywall state is read here, and is 1 when the key has never been written.
         SkuDetailsModel model = repository.buildSkuDetailsModel(details, repository.billingState.getPreferences().getInt("PREF_STATE_PAYWALL_SEPT", 1));
         double price;
         // A promo price of exactly 0.0 means there is no promo; for example, promo 0.0 and price
         // 4.99 give 4.99, while promo 2.99 gives 2.99.
         if(model.getPromoPriceDouble() != 0.0D) {
            noPromoPrice = false;
         }

         if(noPromoPrice) {
            price = model.getPriceDouble();
         } else {
            price = model.getPromoPriceDouble();
         }

         currentViewModel.currentPrice = price;
         currentViewModel.currencyCode = model.getCurrencyCodeForFaceboook();
         currentViewModel.subPeriod = model.getSubPeriod();
         currentViewModel.logSubScreenShown();
         Purchase currentPurchase = this.purchase;
         // A null purchase still ends in Idle, but only after the price, currency and period
         // fields were updated and the view was logged.
         if(currentPurchase != null) {
            currentViewModel.mutableState.setValue(new AcknowledgePurchase(currentPurchase));
         } else {
            currentViewModel.mutableState.setValue(Idle.INSTANCE);
         }
      } else {
         // No details are stored under currentSkuId, so the price fields keep their old values and
         // nothing is logged.
         currentViewModel.mutableState.setValue(Idle.INSTANCE);
      }

      return Unit.INSTANCE;
   }
}
