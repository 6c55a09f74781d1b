/*
 * Gathers stateless static helpers: Kotlin-style range, coercion and character utilities,
 * coroutine builders and withContext, okio segment lookup and UTF-8 sniffing, and Android helpers
 * for starting activities, safe navigation, window modes, colors and fragment hosts. No fields are
 * shared, so the helpers can be called in any order. Several of them take a mask whose bits swap
 * in default argument values before the real work runs. The one-line methods at the end forward to
 * these helpers under the names callers use.
 */
package v7;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.google.android.material.resources.MaterialAttributes;

import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity;


import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import okio.Buffer;
import okio.SegmentedByteString;
import java.io.EOFException;
import java.util.ArrayList;

public class AppUtilsKt {
    /** Binary search of the segment directory for the given byte position. */
    public static final int segment(SegmentedByteString buffer, int pos) {
        int[] directory = buffer.getDirectory$okio();
        // Searching for pos + 1 among ascending end offsets finds the first segment whose end
        // exceeds pos. Example: a directory starting [10, 25, 40] with three segments and pos 10
        // gives key 11; no entry matches, low ends at 1, and segment 1 is returned. With pos 9 the
        // key is 10, which matches entry 0 exactly.
        int key = pos + 1;
        int low = 0;
        // The upper bound comes from the number of segments, not the directory's length.
        int size = buffer.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = size - 1;
        while (true) {
            int mid;
            if (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows int.
                mid = low + high >>> 1;
                int value = directory[mid];
                if (value < key) {
                    low = mid + 1;
                    continue;
                }
                if (value > key) {
                    high = mid - 1;
                    continue;
                }
            } else {
                mid = -low - 1;
            }
            // A miss is encoded as -low - 1, and ~ turns it back into low, the insertion point, so
            // a hit and a miss both return a non-negative index.
            return mid < 0 ? ~mid : mid;
        }
    }

    /** The bits of mask select the defaults for the extras and the two animations. */
    public static void openActivity(Context context, Class target, Intent extras, int enterAnim, int exitAnim,
            int mask) {
        Activity activity = null;
        // Bit 2 drops the extras, and bits 4 and 8 substitute the slide-up enter and exit
        // animations; other bits are ignored.
        if ((mask & 2) != 0) {
            extras = null;
        }
        if ((mask & 4) != 0) {
            enterAnim = R.anim.slide_in_up_act;
        }
        if ((mask & 8) != 0) {
            exitAnim = R.anim.slide_out_up_act;
        }
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
        // The transition is overridden only when the context is an AppCompatActivity. It is applied after
        // startActivity so that it affects this launch.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static final IntProgression step(IntProgression progression, int step) {
        Intrinsics.checkNotNullParameter(progression, "<this>");
        boolean positive = step > 0;
        Integer boxedStep = step;
        Intrinsics.checkNotNullParameter(boxedStep, "step");
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = progression.getFirst();
        int last = progression.getLast();
        // The new step takes the sign of the original step, so a descending progression stays
        // descending: downTo(10, 1) stepped by 3 yields IntProgression(10, 1, -3).
        int newStep = progression.getStep() <= 0 ? -step : step;
        return new IntProgression(first, last, newStep);
    }

    public static final IntRange until(int from, int to) {
        // For to == Integer.MIN_VALUE, to - 1 would overflow to Integer.MAX_VALUE, so the shared
        // IntRange.EMPTY is returned instead. until(0, 5) covers 0..4.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }

    public static final <T> Object withContext(CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        CoroutineContext oldContext = continuation.getContext();
        CoroutineContext newContext = oldContext.plus(context);
        // Throws at once if the Job in the merged context is already cancelled, before any block
        // code runs.
        JobKt.ensureActive(newContext);
        Object result;
        if (newContext == oldContext) {
            // The context is unchanged, so the block runs in the caller's frame inside a scope
            // coroutine, with no dispatch and no thread-context switch.
            ScopeCoroutine scoped = new ScopeCoroutine<>(newContext, continuation);
            result = UndispatchedKt.startUndispatchedOrReturn(scoped, scoped, block);
        } else {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            // Same interceptor: run undispatched with the new thread context.
            if (Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
            UndispatchedCoroutine undispatched = new UndispatchedCoroutine<>(newContext, continuation);
                // updateThreadContext installs the new context's thread-local elements and returns
                // the previous state, which the finally block restores even if the block throws.
                Object oldState = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                result = UndispatchedKt.startUndispatchedOrReturn(undispatched, undispatched, block);
                } finally {
                ThreadContextKt.restoreThreadContext(newContext, oldState);
                }
            } else {
                // A different interceptor sends the block to the new dispatcher. The result is
                // whatever getResult returns.
                DispatchedCoroutine dispatched = new DispatchedCoroutine<>(newContext, continuation);
                CancellableKt.startCoroutineCancellable(block, dispatched, dispatched, null);
                result = dispatched.getResult();
            }
        }
        // COROUTINE_SUSPENDED is passed up unchanged, which tells the caller's state machine that
        // it will be resumed later through continuation.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /** The bits of mask select the defaults for the context and the start mode. */
    public static Deferred async(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        // Bit 1 replaces the context with EmptyCoroutineContext, and bit 2 forces start mode 1.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        // Start mode n is CoroutineStart ordinal n - 1: 1 DEFAULT, 2 LAZY.
        return BuildersKt.async(scope, context, CoroutineStart.values()[start - 1], block);
    }

    public static final IntProgression downTo(int from, int to) {
        // Steps by -1 from from down to to, inclusive, so downTo(3, 1) yields 3, 2, 1, and a from
        // below to yields an empty progression.
        return new IntProgression(from, to, -1);
    }

    public static int resolveColor(View view, int attr) {
        // resolveOrThrow fails when the theme lacks attr and names the view's class in the error,
        // instead of returning a default.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static final boolean isProbablyUtf8(Buffer $this$isProbablyUtf8) {
        Intrinsics.checkNotNullParameter($this$isProbablyUtf8, "$this$isProbablyUtf8");
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are copied into a separate buffer, so the source is not consumed
            // and a large body is only sampled.
            $this$isProbablyUtf8.copyTo(prefix, 0L, coerceAtMost($this$isProbablyUtf8.size(), 64L));
            // At most 16 code points are decoded; a control character that is not whitespace marks
            // the content as binary.
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException ignored) {
            // A multibyte sequence cut off at the end of the copied prefix raises EOFException and
            // is counted as not UTF-8.
            return false;
        }
    }

    /** The bits of mask select the defaults for the context and the start mode. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        // The mask bits mean the same as in async: bit 1 takes EmptyCoroutineContext and bit 2
        // forces start mode 1.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        // Start mode n picks CoroutineStart ordinal n - 1, so 0 or a value above the enum count
        // throws ArrayIndexOutOfBoundsException.
        return BuildersKt.launch(scope, context, CoroutineStart.values()[start - 1], block);
    }

    public static int applyAlpha(int background, int color, float fraction) {
        // Scales the color's own alpha by fraction: alpha 255 at fraction 0.5 rounds 127.5 up to
        // 128.
        int alpha = Math.round(
            Color.alpha(
                color
            ) *
                fraction
        );
        // The recolored foreground is composited over background, so the result is opaque whenever
        // background is opaque.
        return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(
                color,
                alpha
            ),
            background
        );
    }

    /** Navigates only when the action exists and does not lead to the current destination. */
    public static void navigateSafe(NavController controller, int actionId, Bundle args, NavOptions options,
            Navigator.Extras extras, int mask) {
        // Only bit 2 is checked, and it clears args.
        if ((mask & 2) != 0) {
            args = null;
        }
        NavDestination current = controller.getCurrentDestination();
        NavAction action;
        if (current == null) {
            action = null;
        } else {
            // The action is looked up on the current destination first; an id unknown there falls
            // back to a lookup on the graph.
            action = current.getAction(actionId);
        }
        if (action == null) {
            NavDestination graph = controller.getGraph();
            if (graph == null) {
                // A controller without a graph fails here instead of silently skipping the
                // navigation.
                throw new IllegalStateException("You must call setGraph() before calling getGraph()");
            }
            action = graph.getAction(actionId);
        }
        // An action id found nowhere is ignored without error.
        if (action != null) {
            NavDestination destination = controller.getCurrentDestination();
            // A repeat call made after the first one already reached the action's destination is
            // skipped, so a double tap does not navigate twice.
            if (!(destination != null && destination.getId() == action.getDestinationId())) {
                controller.navigate(actionId, args, options, extras);
            }
        }
    }

    public static final void enterImmersiveMode(AppCompatActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "this.window.decorView");
        // On Android P and above, short-edges cutout mode lets the window draw into the display
        // cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Sticky immersive full screen with hidden navigation.
        decorView.setSystemUiVisibility(4871);
    }

    public static final void setLayoutNoLimits(AppCompatActivity activity) {
        // Passing the flag as both value and mask sets FLAG_LAYOUT_NO_LIMITS alone and leaves the
        // other window flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        activity.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
    }

    public static final void throwOnFailure(Object result) {
        // The catch also receives the stored exception thrown just above and hands it to rethrow,
        // which throws it unchanged, checked types included, without a throws clause.
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw rethrow(thrown);
        }
    }

    public static final String toDebugString(Continuation<?> continuation) {
        String text;
        if (continuation instanceof DispatchedContinuation) {
            text = continuation.toString();
        } else {
            Object result;
            // String concatenation calls the continuation's toString, which may throw; a throw is
            // captured as a Result.Failure instead of propagating.
            try {
                result = continuation + "@" + hexAddress(continuation);
            } catch (Throwable t) {
                result = createFailure(t);
            }
            // On failure the class name replaces toString, so the text still has the form
            // name@hex.
            text = (String) (result instanceof Result.Failure
                    ? continuation.getClass().getName() + "@" + hexAddress(continuation) : result);
        }
        return text;
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
        // passing the same instance twice does nothing here.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    public static final void animateProgress(Fragment fragment, ProgressBar bar, int progress,
            long duration, Function1<? super String, Unit> value) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        // The callback gets the final value as text at once, before the bar animates from 0 up to
        // progress over duration milliseconds.
        value.invoke(String.valueOf(progress));
        ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", new int[]{0, progress});
        animator.setDuration(duration);
        animator.start();
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static final void checkMainThread() {
        // A thread without a Looper has a null myLooper, so it fails this check as well.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            String message = "Expected to be called on the main thread but was " + (
                    Thread.currentThread().getName());
            throw new IllegalStateException(message);
        }
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive and returns the radix unchanged, so the check can wrap an
        // argument inline.
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(new StringBuilder("radix " + radix + " was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static final long coerceAtMost(long value, long maximum) {
        return value > maximum ? maximum : value;
    }

    public static final int coerceIn(int value, int minimum, int maximum) {
        // An empty range throws before value is examined; otherwise, for example, coerceIn(15, 0,
        // 10) returns 10.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow and underflow in the intermediate squares.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        boolean equal = true;
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Upper case and then lower case are compared because some characters match under only one
        // of the two mappings; 'a' and 'A' already match at the upper step.
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)
                ? false : equal;
    }

    public static final String simpleClassName(Object o) {
        // Anonymous classes give an empty simple name.
        return o.getClass().getSimpleName();
    }

    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue attrValue = MaterialAttributes.resolve(context, attr);
        // data holds the raw resolved value, such as a color or an integer; an attribute the theme
        // lacks yields defaultValue.
        return attrValue != null ? attrValue.data : defaultValue;
    }

    public static final String hexAddress(Object o) {
        // identityHashCode ignores any overridden hashCode, but two different objects can still
        // share a value.
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static final MainActivity getMainActivity(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        FragmentActivity host = fragment.getActivity();
        // Returns null when the fragment is not attached or is hosted by another activity type.
        return host instanceof MainActivity ? (MainActivity) host : null;
    }

    public static final QuestionnaireActivity getQuestionnaireActivity(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        FragmentActivity host = fragment.getActivity();
        return host instanceof QuestionnaireActivity ? (QuestionnaireActivity) host : null;
    }

    public static final boolean isWhitespace(char c) {
        // isSpaceChar adds no-break spaces such as U+00A0, which Character.isWhitespace excludes.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static float lerp(float start, float end, float fraction) {
        // A fraction of 0 gives start and 1 gives end, and 0.25 between 0 and 8 gives 2; values
        // outside 0..1 extrapolate.
        return fraction * end + (1.0F - fraction) * start;
    }

    /** Adds an element to a value that is empty (null), a single element or an ArrayList. */
    public static final Object appendElement(Object current, Object element) {
        // Callers must keep the returned value: null plus a gives a, a plus b gives a new
        // two-element list, and a list plus c adds c to that same list in place.
        if (current == null) {
            current = element;
        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
        } else {
            ArrayList list = new ArrayList<>(4);
            list.add(current);
            list.add(element);
            current = list;
        }
        return current;
    }

    public static final void showIfActive(Dialog dialog, Fragment fragment) {
        Activity activity = fragment.getActivity();
        // Showing is skipped when the fragment has no activity or its activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as
        // is.
        throw (T) thrown;
    }
    // The names the callers use for the helpers above.
    public static void navigateIfNotCurrent(NavController controller, int actionId, Bundle args, NavOptions options,
            Navigator.Extras extras, int mask) {
        navigateSafe(controller, actionId, args, options, extras, mask);
    }

    /**
     * The mask is passed through unchanged, so bit 2 still clears args.
     */
    public static void navigateIfNotCurrent$default(NavController controller, int actionId, Bundle args,
            NavOptions options, Navigator.Extras extras, int mask) {
        navigateSafe(controller, actionId, args, options, extras, mask);
    }

    public static void navigate(NavController controller, int actionId, Bundle args, NavOptions options,
            Navigator.Extras extras, int mask) {
        navigateSafe(controller, actionId, args, options, extras, mask);
    }

    public static void startActivityWithTransition(Context context, Class target, Intent extras, int enterAnim,
            int exitAnim, int mask) {
        openActivity(context, target, extras, enterAnim, exitAnim, mask);
    }

    public static void startActivity(Context context, Class target, Intent extras, int enterAnim, int exitAnim,
            int mask) {
        openActivity(context, target, extras, enterAnim, exitAnim, mask);
    }

    public static MainActivity getMainActivityOrNull(Fragment fragment) {
        return getMainActivity(fragment);
    }

    public static QuestionnaireActivity getQuestionnaireActivityOrNull(Fragment fragment) {
        return getQuestionnaireActivity(fragment);
    }

    public static Activity findActivity(Fragment fragment) {
        // Returns the host activity as is, which is null when the fragment is not attached.
        return fragment.getActivity();
    }

    public static void showDialogIfActive(Dialog dialog, Fragment fragment) {
        showIfActive(dialog, fragment);
    }

    public static void setFullscreenOverlay(AppCompatActivity activity) {
        setLayoutNoLimits(activity);
    }

    public static void setImmersiveMode(AppCompatActivity activity) {
        enterImmersiveMode(activity);
    }

    public static int resolveViewAttribute(View view, int attr) {
        return resolveColor(view, attr);
    }

    public static Deferred async$default(CoroutineScope scope, CoroutineContext context, int start, Function2 block,
            int mask, Object marker) {
        return async(scope, context, start, block, mask, marker);
    }

    public static Job launchJob(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask,
            Object marker) {
        return launch(scope, context, start, block, mask, marker);
    }

    public static Job launchTask(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask,
            Object marker) {
        return launch(scope, context, start, block, mask, marker);
    }

    public static void throwIfFailure(Object result) {
        throwOnFailure(result);
    }
}
