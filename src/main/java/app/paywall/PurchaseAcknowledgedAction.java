/*
 * A suspending block with no suspension point: one run sends the user away from the paywall and
 * completes with Unit. create makes a fresh copy bound to a new completion, and invoke builds that
 * copy and runs it at once.
 */
package app.paywall;

import com.zenronix.us.ui.paywall.PaywallFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import v7.AppUtilsKt;

/**
 * Launched on the paywall's view lifecycle once a purchase is acknowledged: the user leaves the
 * paywall as subscribed.
 */
public final class PurchaseAcknowledgedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The paywall to leave; every copy made in create shares it.
     */
    public final PaywallFragment fragment;

    public PurchaseAcknowledgedAction(PaywallFragment fragment, Continuation<? super PurchaseAcknowledgedAction> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is dropped, since the block takes no input.
        return (Continuation<Unit>) (Continuation) new PurchaseAcknowledgedAction(this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The new copy starts with Unit as its resumed result.
        return ((PurchaseAcknowledgedAction) (Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        this.fragment.goFromPaywall(true);
        return Unit.INSTANCE;
    }
}
