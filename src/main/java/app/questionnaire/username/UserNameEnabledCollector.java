/*
 * Coroutine block that receives each new user-name text and enables or disables the fragment's
 * next button to match. create() makes a fresh instance holding the incoming value. invoke() runs
 * that instance's invokeSuspend(), which applies the enabling rule to the looked-up button. Every
 * emitted value is therefore handled by its own instance.
 */
package app.questionnaire.username;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.zenronix.us.ui.questionnaire.fragments.user_name.UserNameFragment$init$3", f = "UserNameFragment.kt", l = {}, m = "invokeSuspend")
public final class UserNameEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final UserNameFragment fragment;

    public UserNameEnabledCollector(UserNameFragment fragment, Continuation<? super UserNameEnabledCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The new instance, not this one, receives the value, so each text is kept apart from any
        // other in flight.
        UserNameEnabledCollector userNameEnabledCollector = new UserNameEnabledCollector(this.fragment, (Continuation) continuation);
        userNameEnabledCollector.text = value;
        return (Continuation<Unit>) (Continuation) userNameEnabledCollector;
    }

    public Object invoke(Object value, Object completion) {
        return ((UserNameEnabledCollector) (Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs once per emitted text. A text of two spaces passes the length rule, but isBlank reports
    // it blank, so the button stays disabled.
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        // The value passed to create() arrives here. The next button is enabled only when isBlank(text)
        // is false and the text has at least two characters. For example, "Al" meets the length
        // rule and "A" never does.
        CharSequence text = (CharSequence) this.text;
        ((MaterialButton) this.fragment.findCachedView(R.id.nameUserNextButton)).setEnabled(!StringsKt.isBlank(text) && text.length() >= 2);
        return Unit.INSTANCE;
    }
}
