/*
 * Function reference of arity three on a HomeFragment, named actionDialogSelectingSign with a
 * descriptor taking int and two strings. The boxed invoke unboxes the index, so null throws
 * NullPointerException, calls the int form, which passes this.receiver cast to HomeFragment to
 * HomeFragment.applySignSelection, and returns Unit.
 */
package app.home.coroutines;

import com.zenronix.us.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SelectSignRef4 extends SignSelectionRef implements Function3<Integer, String, String, Unit> {
    public SelectSignRef4(Object obj) {
        super(3, obj, HomeFragment.class, "actionDialogSelectingSign", "actionDialogSelectingSign(ILjava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(Integer index, String p1, String p2) {
        invoke(index.intValue(), p1, p2);
        return Unit.INSTANCE;
    }

    public final void invoke(int index, String p1, String p2) {
        HomeFragment.applySignSelection((HomeFragment) this.receiver, index, p1, p2);
    }
}
