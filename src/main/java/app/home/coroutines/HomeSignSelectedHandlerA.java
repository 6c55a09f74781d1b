/*
 * Kotlin three-argument function reference bound to a HomeFragment and naming its
 * actionDialogSelectingSign(int, String, String). On invoke it passes the bound fragment and all
 * three arguments to HomeFragment.applySignSelection and returns Unit.
 */
package app.home.coroutines;

import com.zenronix.us.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSignSelectedHandlerA extends FunctionReferenceImpl implements Function3 {
    public HomeSignSelectedHandlerA(Object o) {
        super(3, o, HomeFragment.class, "actionDialogSelectingSign",
                "actionDialogSelectingSign(ILjava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument may be any Number and is narrowed to int; both strings must be
        // non-null or the checks below throw.
        int intValue = ((Number) obj).intValue();
        String p1 = (String) obj2;
        String p2 = (String) obj3;
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        HomeFragment.applySignSelection((HomeFragment) this.receiver, intValue, p1, p2);
        return Unit.INSTANCE;
    }
}
