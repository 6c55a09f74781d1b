package app.home.coroutines;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Base of the bound references to HomeFragment.applySignSelection (SelectSignRef1..7). Kotlin's
 * FunctionReferenceImpl implements the raw function type, which Java cannot combine with the
 * typed Function3 these classes implement, so they extend this typed base instead; it keeps the
 * bound receiver and the arity.
 */
public abstract class SignSelectionRef extends Lambda<Unit> {
    public final Object receiver;

    public SignSelectionRef(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity);
        this.receiver = receiver;
    }
}
