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
import android.widget.ProgressBar;

import androidx.navigation.NavController;

import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity;

import java.io.EOFException;
import java.util.ArrayList;

public class AppUtilsKt {
    /** Binary search of the segment directory for the given byte position. */
    public static final int segment(te.x_2 buffer, int pos) {
        int[] directory = buffer.g;
        int key = pos + 1;
        int low = 0;
        // The upper bound comes from the length of f, not of g.
        int size = buffer.f.length;
        z8.e_2.j(directory, "$this$binarySearch");
        int high = size - 1;
        while (true) {
            int mid;
            if (low <= high) {
                // The + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
                // keeps mid non-negative even if the sum overflows.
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
                // Encoded as -(insertion point) - 1, and the ~ below turns it back into the
                // insertion point.
                mid = -low - 1;
            }
            return mid < 0 ? ~mid : mid;
        }
    }

    /** The bits of mask select the defaults for the extras and the two animations. */
    public static void openActivity(Context context, Class target, Intent extras, int enterAnim, int exitAnim,
            int mask) {
        Activity activity = null;
        // Bit 2 drops the extras, and bits 4 and 8 replace the enter and exit animations with the
        // slide-up defaults.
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
        // The transition is overridden only when the context is an f.e_2. It is applied after
        // startActivity so that it affects this launch.
        if (context instanceof f.e_2) {
            activity = (f.e_2) context;
        }
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static final vd.a_2 step(vd.a_2 progression, int step) {
        z8.e_2.j(progression, "<this>");
        boolean positive = step > 0;
        Integer boxedStep = step;
        z8.e_2.j(boxedStep, "step");
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = progression.a;
        int last = progression.b;
        // The result keeps the direction of the original progression. For a progression with step
        // -1, step(3) gives a step of -3.
        int newStep = progression.c <= 0 ? -step : step;
        return new vd.a_2(first, last, newStep);
    }

    public static final vd.c_2 until(int from, int to) {
        // For to == Integer.MIN_VALUE, to - 1 would overflow to Integer.MAX_VALUE, so the shared
        // vd.c_2.e is returned instead. until(0, 5) covers 0..4.
        if (to <= Integer.MIN_VALUE) {
            vd.c_2 companion = vd.c_2.d;
            return vd.c_2.e;
        }
        return new vd.c_2(from, to - 1);
    }

    public static final <T> Object withContext(kd.f_2 context,
            qd.p_2<? super zd.c0_2, ? super kd.d_2<? super T>, ? extends Object> block,
            kd.d_2<? super T> continuation) {
        kd.f_2 oldContext = continuation.c();
        kd.f_2 newContext = oldContext.plus(context);
        // Checked on the combined context before any of the three paths runs the block.
        CoroutineContextChecks.ensureActive(newContext);
        Object result;
        // When the context is unchanged, the block runs directly in a scoped coroutine.
        if (newContext == oldContext) {
            ee.q_2 scoped = new ee.q_2<>(newContext, continuation);
            result = s7.b_2.m(scoped, scoped, block);
        } else {
            int keyMarker = kd.e_2.z;
            kd.e_2.a_2 key = kd.e_2.a_2.a;
            // Same interceptor: run undispatched with the new thread context.
            if (z8.e_2.b(newContext.get(key), oldContext.get(key))) {
                zd.v1_2 undispatched = new zd.v1_2<>(newContext, continuation);
                // The thread context is restored in finally, so it is reset even when the block
                // throws.
                Object oldState = ee.t_2.c(newContext, null);
                try {
                    result = s7.b_2.m(undispatched, undispatched, block);
                } finally {
                    ee.t_2.a(newContext, oldState);
                }
            } else {
                // A different interceptor sends the block to the new dispatcher. The result is
                // whatever m0 returns.
                zd.j0_2 dispatched = new zd.j0_2<>(newContext, continuation);
                p7.e_2.z(block, dispatched, dispatched, null, 4);
                result = dispatched.m0();
            }
        }
        if (result == ld.a_2.COROUTINE_SUSPENDED) {
            z8.e_2.j(continuation, "frame");
        }
        return result;
    }

    /** The bits of mask select the defaults for the context and the start mode. */
    public static zd.g0_2 async(zd.c0_2 scope, kd.f_2 context, int start, qd.p_2 block, int mask, Object marker) {
        // Bit 1 replaces the context with kd.g_2.a, and bit 2 forces start mode 1.
        if ((mask & 1) != 0) {
            context = kd.g_2.a;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        kd.f_2 newContext = zd.y_2.a(scope, context);
        x.w_2.h(start);
        zd.h0_2 coroutine;
        // Only start mode 2 passes the block into the coroutine's constructor; every mode also
        // passes it to l0.
        if (start == 2) {
            coroutine = new zd.j1_2<>(newContext, block);
        } else {
            coroutine = new zd.h0_2<>(newContext, true);
        }
        coroutine.l0(start, coroutine, block);
        return coroutine;
    }

    public static final vd.a_2 downTo(int from, int to) {
        return new vd.a_2(from, to, -1);
    }

    public static int resolveColor(View view, int attr) {
        return w8.b_2.c(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static final boolean isProbablyUtf8(te.e_2 $this$isProbablyUtf8) {
        z8.e_2.j($this$isProbablyUtf8, "$this$isProbablyUtf8");
        try {
            te.e_2 prefix = new te.e_2();
            // At most the first 64 bytes are copied, and at most 16 code points are read from that
            // copy. An empty buffer yields true.
            $this$isProbablyUtf8.e(prefix, 0L, coerceAtMost($this$isProbablyUtf8.b, 64L));
            for (int i = 0; i < 16 && !prefix.N(); i++) {
                int codePoint = prefix.k0();
                // Tab, newline and other whitespace controls are allowed. Any other ISO control
                // character, such as 0x00, means not text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException ignored) {
            return false;
        }
    }

    /** The bits of mask select the defaults for the context and the start mode. */
    public static zd.c1_2 launch(zd.c0_2 scope, kd.f_2 context, int start, qd.p_2 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = kd.g_2.a;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        kd.f_2 newContext = zd.y_2.a(scope, context);
        x.w_2.h(start);
        zd.a_2<hd.k_2> coroutine;
        if (start == 2) {
            coroutine = new zd.k1_2(newContext, block);
        } else {
            coroutine = new zd.q1_2(newContext, true);
        }
        coroutine.l0(start, coroutine, block);
        return coroutine;
    }

    public static int applyAlpha(int value, int value1, float value2) {
        float value3 = value2;
        // Scales the colour's own alpha by the fraction. An alpha of 200 with 0.5 gives 100.
        int alpha = Math.round(
            Color.alpha(
                value1
            ) *
                value3
        );
        return z0.a_2.b(
            z0.a_2.e(
                value1,
                alpha
            ),
            value
        );
    }

    /** Navigates only when the action exists and does not lead to the current destination. */
    public static void navigateSafe(NavController controller, int actionId, Bundle args, androidx.navigation.o_2 options,
            androidx.navigation.r_2.a_2 extras, int mask) {
        // Bit 2 drops the arguments.
        if ((mask & 2) != 0) {
            args = null;
        }
        androidx.navigation.j_2 current = controller.c();
        androidx.navigation.c_2 action;
        // The action is looked up on the current destination first, and the graph is the fallback.
        // With no graph set, this throws.
        if (current == null) {
            action = null;
        } else {
            action = current.d(actionId);
        }
        if (action == null) {
            androidx.navigation.j_2 graph = controller.d;
            if (graph == null) {
                throw new IllegalStateException("You must call setGraph() before calling getGraph()");
            }
            action = graph.d(actionId);
        }
        if (action != null) {
            androidx.navigation.j_2 destination = controller.c();
            // Skips navigation when the current destination is already the action's target, so
            // repeated calls do not stack the same screen.
            if (!(destination != null && destination.c == action.a)) {
                controller.d(actionId, args, null, null);
            }
        }
    }

    public static final void enterImmersiveMode(f.e_2 activity) {
        View decorView = activity.getWindow().getDecorView();
        z8.e_2.i(decorView, "this.window.decorView");
        // The cutout mode field is set only from API 28 on.
        if (Build.VERSION.SDK_INT >= 28) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        // Sticky immersive full screen with hidden navigation.
        decorView.setSystemUiVisibility(4871);
    }

    public static final void setLayoutNoLimits(f.e_2 activity) {
        activity.getWindow().setFlags(512, 512);
        activity.getWindow().setType(2009);
    }

    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof hd.f_2.a_2) {
                throw ((hd.f_2.a_2) result).a;
            }
        } catch (Throwable thrown) {
            // The stored exception is rethrown unchanged, including checked exceptions, through
            // rethrow's unchecked cast.
            throw rethrow(thrown);
        }
    }

    public static final String toDebugString(kd.d_2<?> continuation) {
        String text;
        if (continuation instanceof ee.e_2) {
            text = continuation.toString();
        } else {
            Object result;
            try {
                result = continuation + "@" + hexAddress(continuation);
            } catch (Throwable t) {
                result = createFailure(t);
            }
            // If building the string throws, the text falls back to the class name and identity
            // hash, without calling toString.
            text = (String) (hd.f_2.a(result) != null
                    ? continuation.getClass().getName() + "@" + hexAddress(continuation) : result);
        }
        return text;
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        z8.e_2.j(throwable, "<this>");
        z8.e_2.j(exception, "exception");
        // Adding a throwable to itself is skipped, since Throwable.addSuppressed rejects
        // self-suppression.
        if (throwable != exception) {
            nd.b_2.a.a(throwable, exception);
        }
    }

    public static final void animateProgress(androidx.fragment.app.p_2 fragment, ProgressBar bar, int progress,
            long duration, qd.l_2<? super String, hd.k_2> value) {
        z8.e_2.j(fragment, "<this>");
        z8.e_2.j(value, "value");
        // The callback receives the final value before the animation starts. The animation always
        // begins at 0, not at the bar's current progress.
        value.g(String.valueOf(progress));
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
        if (!z8.e_2.b(Looper.myLooper(), Looper.getMainLooper())) {
            String message = e.k_2.a("Expected to be called on the main thread but was ",
                    Thread.currentThread().getName());
            throw new IllegalStateException(message.toString());
        }
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive.
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(androidx.appcompat.widget.u0_2.a("radix ", radix, " was not in valid range ")
                    .append(new vd.c_2(2, 36)).toString());
        }
        return radix;
    }

    public static final long coerceAtMost(long value, long maximum) {
        return value > maximum ? maximum : value;
    }

    public static final int coerceIn(int value, int minimum, int maximum) {
        // An empty range throws even when value would lie between the bounds.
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
        z8.e_2.j(exception, "exception");
        return new hd.f_2.a_2(exception);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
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
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        // Lowercasing the uppercased forms also matches pairs whose uppercase forms differ but
        // whose lowercase forms agree.
        return upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)
                ? false : equal;
    }

    public static final String simpleClassName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue attrValue = w8.b_2.a(context, attr);
        return attrValue != null ? attrValue.data : defaultValue;
    }

    public static final String hexAddress(Object o) {
        // Uses the identity hash, so an overridden hashCode does not change the output.
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static final MainActivity getMainActivity(androidx.fragment.app.p_2 fragment) {
        z8.e_2.j(fragment, "<this>");
        androidx.fragment.app.t_2 host = fragment.h();
        // Null when the fragment has no host, or when the host is another activity type.
        return host instanceof MainActivity ? (MainActivity) host : null;
    }

    public static final QuestionnaireActivity getQuestionnaireActivity(androidx.fragment.app.p_2 fragment) {
        z8.e_2.j(fragment, "<this>");
        androidx.fragment.app.t_2 host = fragment.h();
        return host instanceof QuestionnaireActivity ? (QuestionnaireActivity) host : null;
    }

    public static final boolean isWhitespace(char c) {
        // Also accepts Unicode space characters such as the no-break space, which
        // Character.isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static float lerp(float start, float end, float fraction) {
        // Not clamped: fraction 0 gives start and 1 gives end. lerp(10, 20, 0.25) is 12.5.
        return fraction * end + (1.0F - fraction) * start;
    }

    /** Adds an element to a value that is empty (null), a single element or an ArrayList. */
    public static final Object appendElement(Object current, Object element) {
        // The caller must store the returned value, because a single element is replaced by a new
        // list holding both elements.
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

    public static final void showIfActive(Dialog dialog, androidx.fragment.app.p_2 fragment) {
        Activity activity = fragment.h();
        // No dialog is shown while the host is missing or finishing.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so a checked exception escapes undeclared. The return type lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }
}
