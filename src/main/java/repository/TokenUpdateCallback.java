/*
 * Wraps SyncScheduler.sendUpdatedTokenIfAuthorized as a one-argument Kotlin function reference, so
 * a token string can be passed wherever a Function1 is expected.
 */
package repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TokenUpdateCallback extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        String token = (String) value;
        // A null token throws here, so sendUpdatedTokenIfAuthorized never receives null.
        Intrinsics.checkNotNullParameter(token, "p0");
        ((SyncScheduler) this.receiver).sendUpdatedTokenIfAuthorized(token);
        return Unit.INSTANCE;
    }
    /**
     * The receiver must be a SyncScheduler, or the cast in invoke throws ClassCastException.
     */
    public TokenUpdateCallback(Object syncScheduler) {
        super(1, syncScheduler, SyncScheduler.class, "sendUpdatedTokenIfAuthorized", "sendUpdatedTokenIfAuthorized(Ljava/lang/String;)V", 0);
    }
}
