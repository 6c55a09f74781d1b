package v7;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.zenronix.us.R;
import com.zenronix.us.data.model.prediction.PredictionModel;
import com.zenronix.us.data.network.dto.prediction.PredictionListResponse;
import com.zenronix.us.data.network.dto.prediction.PredictionResponse;

import java.io.Closeable;
import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public class ReportUtilsKt {
    public static final void setTabIcon(TabLayout.Tab tab, int resId, Context context) {
        // Does nothing when the view with that id is missing or is not an ImageView. The icon is
        // set as the background, not as the image source.
        View findViewById = tab.g.findViewById(R.id.lifeReportImageView);
        ImageView imageView = findViewById instanceof ImageView ? (ImageView) findViewById : null;
        if (imageView != null) {
            imageView.setBackground(getDrawableCompat(context, resId));
        }
    }

    public final static String toCanonicalHost(final String canonicalHost) {
        z8.e_2.j(canonicalHost, "$this$toCanonicalHost");
        final String host;
        // This branch handles host names; the else branch parses the input as an IP literal, with
        // or without brackets.
        if (!yd.l_2.Y(canonicalHost, ":", false, 2)) {
            try {
                // IDN.toASCII throws IllegalArgumentException on a malformed name, and the catch
                // below turns that into a null result.
                String ascii = IDN.toASCII(canonicalHost);
                z8.e_2.i(ascii, "IDN.toASCII(host)");
                // Locale.US keeps the lowercasing stable on devices with locales whose case rules
                // differ, such as Turkish dotted I.
                Locale locale = Locale.US;
                z8.e_2.i(locale, "Locale.US");
                host = ascii.toLowerCase(locale);
                z8.e_2.i(host, "(this as java.lang.String).toLowerCase(locale)");

                // A name that becomes empty after IDN conversion is rejected rather than returned
                // as an empty host.
                if (host.length() == 0) {
                    return null;
                }
                // Control characters, non-ASCII and forbidden host characters make the host invalid
                boolean invalid = false;
                int length = host.length();
                int index = 0;
                while (index < length) {
                    char charAt = host.charAt(index);
                    if (z8.e_2.m(charAt, 31) <= 0 || z8.e_2.m(charAt, 127) >= 0) {
                        invalid = true;
                        break;
                    }
                    int forbiddenIndex = yd.l_2.d0(" #%/:?@[\\]", charAt, 0, false, 6);
                    if (forbiddenIndex != -1) {
                        invalid = true;
                        break;
                    }
                    index++;
                }
                if (!invalid) {
                    return host;
                }
            } catch (IllegalArgumentException unused) {
            }
        } else {
            InetAddress inetAddress;
            // The brackets are stripped here, so "[::1]" and "::1" parse to the same address.
            if (yd.h_2.W(canonicalHost, "[", false, 2) && yd.h_2.O(canonicalHost, "]", false, 2)) {
                inetAddress = parseIpv6(canonicalHost, 1, canonicalHost.length() - 1);
            } else {
                inetAddress = parseIpv6(canonicalHost, 0, canonicalHost.length());
            }
            if (inetAddress == null) return null;
            byte[] address = inetAddress.getAddress();
            // A 16-byte result is printed in compressed IPv6 form; a 4-byte result happens when
            // InetAddress.getByAddress turns an IPv4-mapped address into an Inet4Address.
            if (address.length == 16) {
                // Find the longest run of zero groups to compress with "::"
                int longestRunOffset = -1;
                int index = 0;
                int longestRunLength = 0;
                while (index < address.length) {
                    int runOffset;
                    int runEnd = index;
                    // runEnd only takes even values below 16, so address[runEnd + 1] stays within
                    // the 16 bytes.
                    while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                        runEnd += 2;
                    }
                    int runLength = runEnd - index;
                    // Only runs of two or more zero groups (4 bytes) are compressed, and the
                    // strict > keeps the first of equal runs.
                    if (runLength > longestRunLength && runLength >= 4) {
                        runOffset = index;
                        longestRunLength = runLength;
                    } else {
                        runOffset = longestRunOffset;
                    }
                    // This skips the group that ended the run, which is non-zero or lies past the
                    // end.
                    index = runEnd + 2;
                    longestRunOffset = runOffset;
                }

                te.e_2 buffer = new te.e_2();
                int pos = 0;
                while (pos < address.length) {
                    // At the run offset one ':' is written here and the next group adds its own,
                    // giving "::". A run that reaches byte 16 gets its second ':' below, so the
                    // address with only its last byte set prints as "::1".
                    if (pos == longestRunOffset) {
                        buffer.J0(58);
                        pos += longestRunLength;
                        if (pos == 16) {
                            buffer.J0(58);
                        }
                    } else {
                        if (pos > 0) {
                            buffer.J0(58);
                        }
                        byte high = address[pos];
                        byte[] utilBytes = he.c_2.a;
                        buffer.x((high & 255) << 8 | (address[pos + 1] & 255));
                        pos += 2;
                    }
                }
                host = buffer.X();
            } else {
                if (address.length != 4) {
                    // getByAddress only returns 4- or 16-byte addresses, so other lengths are
                    // treated as impossible.
                    throw new AssertionError("Invalid IPv6 address: '" + canonicalHost + '\'');
                }
                host = inetAddress.getHostAddress();
            }
            return host;
        }
        return null;
    }

    /**
     * Never returns null: a missing list or entry gives PredictionModel(0, ""), and null fields
     * inside an entry fall back to the same values.
     */
    public final static PredictionModel toPredictionModel(final PredictionListResponse predictionListResponse, final int position) {
        PredictionResponse predictionResult = null;
        List<PredictionResponse> predictionList = predictionListResponse.getData();

        if (predictionList != null) {
            predictionResult = id.i_2.Q(predictionList, position);
        }

        PredictionModel predictionModel = null;
        if (predictionResult != null) {
            Integer id = predictionResult.getId();
            String prediction = predictionResult.getPrediction();
            predictionModel = new PredictionModel(
                    id != null ? id.intValue() : 0, // defaultValue id
                    prediction != null ? prediction : "" // defaultValue prediction
            );
        }
        return predictionModel != null ? predictionModel : new PredictionModel(
                0,
                ""
        );
    }

    /**
     * The first matching index wins. A null target matches a null key. Pairs beyond the shorter
     * array are ignored, and keys must be non-null.
     */
    public static String findMatchingValue(final String target, final String[] keys, final String[] values) {
        Objects.requireNonNull(values, "null reference");
        int length = Math.min(keys.length, values.length);
        for (int i = 0; i < length; i++) {
            String key = keys[i];
            if ((target == null && key == null) || (target != null && target.equals(key))) {
                return values[i];
            }
        }
        return null;
    }

    public static String resolveGoogleAppId(final Context context, final String appId, final String appIdFromOptions) {
        Resources resources = ((Context) Objects.requireNonNull(context, "null reference")).getResources();
        // TextUtils.isEmpty covers both null and "", so either one falls back to the package name.
        return ResourceStrings.getString("google_app_id", resources,
                TextUtils.isEmpty(appIdFromOptions) ? ResourceStrings.getPackageName(context) : appIdFromOptions);
    }

    public static zd.t_2 defaultDeferred(final zd.c1_2 parent, final int mask, final Object marker) {
        zd.f1_2 job = new zd.f1_2(null);
        return job;
    }

    /**
     * Does nothing when the context holds no job.
     */
    public final static void cancelJob(final kd.f_2 coroutineContext, final CancellationException cause) {
        int unused = zd.c1_2.J;
        zd.c1_2 job = coroutineContext.get(zd.c1_2.b_2.a);
        if (job != null) {
            job.b(cause);
        }
    }

    public static void cancelJobDefault(final kd.f_2 coroutineContext, CancellationException cause, final int mask, final Object marker) {
        cancelJob(coroutineContext, null);
    }

    /**
     * b is the next byte to fill in address, and compression is the byte index just after the zero
     * group that "::" reserves. Returns null on any syntax error.
     */
    public final static InetAddress parseIpv6(final String input, int pos, final int limit) {
        byte[] address = new byte[16];
        int compression = -1;
        int groupOffset = -1;
        int b = 0;
        while (pos < limit) {
            // More input after all 16 bytes are filled means more than eight groups.
            if (b == 16) return null;
            if (pos + 2 <= limit && yd.h_2.V(input, "::", pos, false, 4)) {
                // Only one "::" is allowed per address.
                if (compression != -1) return null;
                pos += 2;
                // "::" always stands for at least one zero group, so 8 groups plus "::" overflow
                // and are rejected.
                b += 2;
                compression = b;
                if (pos == limit) break;
            } else if (b != 0) {
                // A lone ':' is accepted only as a separator after a group. A leading single ':'
                // falls to the group parse below and fails with zero digits.
                if (yd.h_2.V(input, ":", pos, false, 4)) {
                    pos++;
                } else if (yd.h_2.V(input, ".", pos, false, 4)) {
                    // Dotted IPv4 suffix, decoded from the start of the last group
                    int addressOffset = b - 2;
                    int b4 = addressOffset;
                    int i = groupOffset;
                    boolean decoded;
                    ipv4:
                    while (true) {
                        if (i < limit) {
                            if (b4 == 16) {
                                decoded = false;
                                break;
                            }
                            if (b4 != addressOffset) {
                                if (input.charAt(i) != '.') {
                                    decoded = false;
                                    break;
                                }
                                i++;
                            }
                            int value = 0;
                            int digitEnd = i;
                            while (digitEnd < limit) {
                                char charAt = input.charAt(digitEnd);
                                if (z8.e_2.m(charAt, 48) < 0 || z8.e_2.m(charAt, 57) > 0) {
                                    break;
                                }
                                // Leading zeros are not allowed
                                if (value == 0 && i != digitEnd) {
                                    decoded = false;
                                    break ipv4;
                                }
                                value = ((value * 10) + charAt) - 48;
                                if (value > 255) {
                                    decoded = false;
                                    break ipv4;
                                }
                                digitEnd++;
                            }
                            if (digitEnd - i == 0) {
                                decoded = false;
                                break;
                            }
                            address[b4] = (byte) value;
                            b4++;
                            i = digitEnd;
                        } else {
                            // The dotted suffix must consume all input and give exactly four
                            // octets, so b ends up 2 bytes past the overwritten group.
                            decoded = b4 == addressOffset + 4;
                            break;
                        }
                    }
                    if (!decoded) return null;
                    b += 2;
                    // A dotted suffix must be the last part of the address.
                    break;
                } else {
                    return null;
                }
            }

            groupOffset = pos;
            int groupValue = 0;
            while (pos < limit) {
                int digit = he.c_2.q(input.charAt(pos));
                if (digit == -1) break;
                groupValue = (groupValue << 4) + digit;
                pos++;
            }
            int groupLength = pos - groupOffset;
            // More than four hex digits would not fit in the 16-bit group.
            if (groupLength == 0 || groupLength > 4) return null;
            int next = b + 1;
            address[b] = (byte) ((groupValue >>> 8) & 255);
            b = next + 1;
            address[next] = (byte) (groupValue & 255);
        }
        // A short address is valid only with "::". Bytes after compression move to the end and the
        // gap is zeroed. For "1::2", b is 6 and compression is 4, so bytes 4–5 move to 14–15 and
        // bytes 4–13 become zero.
        if (b != 16) {
            if (compression == -1) return null;
            int movedLength = b - compression;
            System.arraycopy(address, compression, address, 16 - movedLength, movedLength);
            Arrays.fill(address, compression, (16 - b) + compression, (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (Throwable exception) {
            // getByAddress declares the checked UnknownHostException, which is rethrown here
            // unchecked.
            throw sneakyThrow(exception);
        }
    }

    public final static void ensureActive(final kd.f_2 coroutineContext) {
        int unused = zd.c1_2.J;
        zd.c1_2 job = coroutineContext.get(zd.c1_2.b_2.a);
        // Returns normally when the context holds no job.
        if (job != null && !job.a()) {
            throw job.W();
        }
    }

    public static DateFormat getDateTimeFormat(final int dateStyle, final int timeStyle) {
        String pattern;
        String timePattern;

        switch (dateStyle) {
            case DateFormat.FULL:
                // Each date pattern ends with a space so that it can be joined directly to the
                // time pattern. MEDIUM and SHORT give "MMM d, yyyy h:mm a".
                pattern = "EEEE, MMMM d, yyyy ";
                break;
            case DateFormat.LONG:
                pattern = "MMMM d, yyyy ";
                break;
            case DateFormat.MEDIUM:
                pattern = "MMM d, yyyy ";
                break;
            case DateFormat.SHORT:
                pattern = "M/d/yy ";
                break;
            default:
                throw new IllegalArgumentException(e.a_2.a("Unknown DateFormat style: ", dateStyle));
        }
        switch (timeStyle) {
            case DateFormat.FULL:
            case DateFormat.LONG:
                timePattern = "h:mm:ss a z";
                break;
            case DateFormat.MEDIUM:
                timePattern = "h:mm:ss a";
                break;
            case DateFormat.SHORT:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException(e.a_2.a("Unknown DateFormat style: ", timeStyle));
        }
        // Locale.US fixes month names and the AM/PM markers whatever the device locale is.
        return new SimpleDateFormat(pattern + timePattern, Locale.US);
    }

    public final static void handleCoroutineException(final kd.f_2 context, Throwable cause) {
        try {
            int unused = CoroutineExceptionHandler.A;
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.a_2.a);
            if (handler != null) {
                handler.handleException(context, cause);
                return;
            }
        } catch (Throwable exception) {
            // A handler that rethrows the same throwable is passed on unwrapped. A different
            // failure is wrapped, with the original attached as suppressed, so neither is lost.
            if (cause != exception) {
                RuntimeException runException = new RuntimeException("Exception while trying to handle coroutine exception", exception);
                AddSuppressedUtilsKt.addSuppressed(runException, cause);
                cause = runException;
            }
            zd.b0_2.a(context, cause);
            return;
        }
        zd.b0_2.a(context, cause);
    }

    public static final Drawable getDrawableCompat(Context context, int resId) {
        Object unused = x0.a_2.a;
        Drawable drawable = x0.a_2.b_2.b(context, resId);
        return drawable;
    }

    public static final ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList = x0.a_2.b(context, resId);
        return colorStateList;
    }

    public static final void setVisible(View view, boolean visible) {
        z8.e_2.j(view, "<this>");
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no layout space.
        view.setVisibility(visible ? 0 : 8);
    }

    public static void setVisibleDefault(View view, boolean visible, int mask) {
        // Bit 0 of mask forces visible to true whatever argument was passed.
        if ((mask & 1) != 0) {
            visible = true;
        }
        setVisible(view, visible);
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final String toHexString(byte value) {
        char[] chars = new char[2];
        char[] hexDigits = ue.b_2.a;
        // The shift and mask keep a negative byte's sign bits out of the index. Byte -1 gives
        // indices 15 and 15.
        chars[0] = hexDigits[(value >> 4) & 15];
        chars[1] = hexDigits[value & 15];
        return new String(chars);
    }

    public final static PredictionModel setTranslatedPrediction(final PredictionModel predictionModel, final String translatePrediction) {
        // An empty translation leaves the existing text unchanged. The same instance is modified
        // and returned.
        if (translatePrediction.length() > 0) {
            predictionModel.setPrediction(translatePrediction);
        }
        return predictionModel;
    }

    public final static void fadeIn(final View view, final long duration) {
        // The view is always made visible by mask 1. Alpha is not reset to 0 first, so a view
        // already at alpha 1 shows no fade.
        view.animate().alpha(1.0F).setDuration(duration);
        setVisibleDefault(view, false, 1);
    }

    public final static <T> void appendElement(Appendable appendable, T element, qd.l_2<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.g(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }

    public final static <T> ArrayList<T> arrayListOf(T... elements) {
        z8.e_2.j(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(new id.c_2(elements, true));
    }

    public final static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        z8.e_2.j(a, "a");
        for (int i = 0; i < byteCount; i++) {
            // No bounds checks are made here. Callers must make sure both ranges fit their arrays.
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    public final static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values catches a negative in either one with a single test. Comparing
        // size - offset avoids overflow in offset + byteCount. For example, size 10, offset 8 and
        // byteCount 3 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public final static void closeQuietly(final Closeable closeable, final Throwable cause) {
        try {
            if (closeable == null) return;
            // Without a primary failure, a close failure propagates. With one, it is attached as
            // suppressed so the primary failure is not replaced.
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable exception) {
                    AddSuppressedUtilsKt.addSuppressed(cause, exception);
                }
            }
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    public final static int randomDelta() {
        // 90 is returned if the random call throws.
        int randomDelta = 90;
        try {
            td.c_2.a_2 random = td.c_2.a;
            randomDelta = random.c(80, 100) - random.c(3, 43);
        } catch (Exception unused) {
        }
        return randomDelta;
    }

    public final static int randomPercent() {
        int randomDelta = 90;
        try {
            randomDelta = td.c_2.a.c(85, 100);
        } catch (Exception unused) {
        }
        return randomDelta;
    }

    public static final <T> int lastIndex(List<? extends T> list) {
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public final static void hide(View view) {
        view.setVisibility(8);
    }

    public static final boolean isSpecialType(int type) {
        return type == 1 || type == 2;
    }

    public final static List<View> inflateReportViews(androidx.fragment.app.p_2 owner, Context context) {
        // Inflated with a null root, so each view has no parent yet and can be added to a
        // container later. The list order follows the inflation order.
        View ascendantView = LayoutInflater.from((Context) context).inflate(R.layout.layout_life_ascendant_report, null);
        z8.e_2.i(ascendantView, "from(context).inflate(R.\u2026e_ascendant_report, null)");
        View personalityView = LayoutInflater.from((Context) context).inflate(R.layout.layout_life_personality_report, null);
        z8.e_2.i(personalityView, "from(context).inflate(R.\u2026personality_report, null)");
        View romanticView = LayoutInflater.from((Context) context).inflate(R.layout.layout_life_romantic_personality_report, null);
        z8.e_2.i(romanticView, "from(context).inflate(R.\u2026personality_report, null)");
        View generalHouseView = LayoutInflater.from((Context) context).inflate(R.layout.layout_life_general_house_report, null);
        z8.e_2.i(generalHouseView, "from(context).inflate(R.\u2026neral_house_report, null)");
        return listOf(new View[]{ascendantView, personalityView, romanticView, generalHouseView});
    }

    public final static <T> List<T> singletonList2(T element) {
        List<T> list = Collections.singletonList(element);
        z8.e_2.i(list, "singletonList(element)");
        return list;
    }

    public final static <T> List<T> listOf(T... elements) {
        z8.e_2.j(elements, "elements");
        return elements.length > 0 ? id.d_2.I(elements) : id.k_2.a;
    }

    /**
     * An empty list becomes the shared empty list and a single element becomes an immutable
     * singleton. Larger lists are returned as they are, so callers must not rely on getting a
     * copy.
     */
    public final static <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonList2(list.get(0));
            }
        } else {
            list = id.k_2.a;
        }
        return (List<T>) list;
    }

    public static final <T> void resume(zd.k0_2<? super T> task, kd.d_2<? super T> delegate, boolean useMode) {
        Object state = task.i();
        Throwable exception = task.e(state);
        Object result;
        if (exception != null) {
            result = AddSuppressedUtilsKt.createFailure(exception);
        } else {
            result = task.f(state);
        }
        if (useMode) {
            // useMode requires delegate to be an ee.e_2.
            ee.e_2 continuation = (ee.e_2) delegate;
            kd.d_2 innerContinuation = continuation.e;
            Object countOrElement = continuation.g;
            kd.f_2 context = innerContinuation.c();
            Object oldValue = ee.t_2.c(context, countOrElement);
            zd.v1_2 undispatchedCompletion;
            if (oldValue != ee.t_2.a_5) {
                undispatchedCompletion = zd.y_2.b(innerContinuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }

            // The thread context is restored in finally, so it is reset even when resumption
            // throws.
            try {
                continuation.e.l(result);
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.m0()) {
                    ee.t_2.a(context, oldValue);
                }
            }

        } else {
            delegate.l(result);
        }
    }

    public static final String getReportType(String typeScreen) {
        z8.e_2.j(typeScreen, "typeScreen");
        String reportType = "report_old";
        // Matching is exact on the full string, and any unlisted value gives "report_old".
        switch (typeScreen) {
            case "https://reports.example/parts/250821/selvelin.html":
                reportType = "report_palm";
                break;
            case "https://reports.example/parts/250821/predictions.html":
                reportType = "report_predict";
                break;
            case "https://reports.example/parts/250821/old.html":
                break;
            case "https://reports.example/parts/250821/compatibility.html":
                reportType = "report_compat";
                break;
            default:
                break;
        }
        return reportType;
    }

    public final static float getDimension2(Context context, int resId) {
        float dimension = context.getResources().getDimension(resId);
        return dimension;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
