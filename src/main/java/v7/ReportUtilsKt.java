/*
 * Gathers static helpers for the report screens: showing, hiding and fading views, inflating the
 * life-report pages, mapping prediction responses and screen ids to models and analytics names,
 * and small list, byte, date and coroutine utilities. The longest path is host canonicalisation:
 * toCanonicalHost sends any input containing a colon through parseIpv6, which fills a 16-byte
 * address, and then prints that address back in compressed hexadecimal form. Several helpers take
 * an int mask whose bit 0, when set, replaces one argument with its default, as setVisibleDefault,
 * jobDefault and cancelJobDefault show. The class keeps no fields, so the methods share no state
 * and need no call order.
 */
package v7;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenronix.us.R;
import com.zenronix.us.data.model.prediction.PredictionModel;
import com.zenronix.us.data.network.dto.prediction.PredictionListResponse;
import com.zenronix.us.data.network.dto.prediction.PredictionResponse;
import com.google.android.material.tabs.TabLayout;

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

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.internal.ByteStringKt;

public class ReportUtilsKt {
    /**
     * Looks up the tab's image view by id and sets the drawable as its background, not as its
     * image; if the tab view has no such child, or the child is not an ImageView, the call does
     * nothing.
     */
    public static final void setTabIcon(TabLayout.Tab tab, int resId, Context context) {
        View findViewById = tab.view.findViewById(R.id.lifeReportImageView);
        ImageView imageView = findViewById instanceof ImageView ? (ImageView) findViewById : null;
        if (imageView != null) {
            imageView.setBackground(getDrawableCompat(context, resId));
        }
    }

    public final static String toCanonicalHost(final String canonicalHost) {
        Intrinsics.checkNotNullParameter(canonicalHost, "$this$toCanonicalHost");
        final String host;
        // A host with no colon is treated as a domain name; any colon sends it down the IPv6
        // branch below.
        if (!canonicalHost.contains(":")) {
            try {
                // IDN.toASCII turns Unicode labels into their ASCII form and throws
                // IllegalArgumentException for labels it cannot convert, which the catch below
                // turns into a null result.
                String ascii = IDN.toASCII(canonicalHost);
                Intrinsics.checkNotNullExpressionValue(ascii, "IDN.toASCII(host)");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                // Lower-casing with Locale.US keeps the result independent of the device language;
                // for example "Example.COM" becomes "example.com".
                host = ascii.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(host, "(this as java.lang.String).toLowerCase(locale)");

                if (host.length() == 0) {
                    return null;
                }
                // Control characters, non-ASCII and forbidden host characters make the host invalid
                boolean invalid = false;
                int length = host.length();
                int index = 0;
                while (index < length) {
                    char charAt = host.charAt(index);
                    // Any character at or below 31, or at or above 127, rejects the whole host, as
                    // does any character in the list on the next line.
                    if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0) {
                        invalid = true;
                        break;
                    }
                    int forbiddenIndex = " #%/:?@[\\]".indexOf(charAt);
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
            // A bracketed form such as "[::1]" is parsed without its brackets; a bare form is
            // parsed whole.
            if (canonicalHost.startsWith("[") && canonicalHost.endsWith("]")) {
                inetAddress = parseIpv6(canonicalHost, 1, canonicalHost.length() - 1);
            } else {
                inetAddress = parseIpv6(canonicalHost, 0, canonicalHost.length());
            }
            if (inetAddress == null) return null;
            byte[] address = inetAddress.getAddress();
            // A 16-byte result is printed as eight hexadecimal groups; a 4-byte result, which
            // InetAddress.getByAddress returns for an IPv4-mapped address, is printed in dotted
            // form below.
            if (address.length == 16) {
                // Find the longest run of zero groups to compress with "::"
                int longestRunOffset = -1;
                int index = 0;
                int longestRunLength = 0;
                while (index < address.length) {
                    int runOffset;
                    int runEnd = index;
                    // Runs are counted in bytes, two per group, and start only at even offsets, so
                    // runEnd + 1 stays inside the array.
                    while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                        runEnd += 2;
                    }
                    int runLength = runEnd - index;
                    // Only runs of at least two zero groups (4 bytes) qualify, and the strict
                    // comparison keeps the first of two equally long runs. For
                    // 2001:db8:0:0:0:0:0:1 the run starts at byte 4 and is 10 bytes long.
                    if (runLength > longestRunLength && runLength >= 4) {
                        runOffset = index;
                        longestRunLength = runLength;
                    } else {
                        runOffset = longestRunOffset;
                    }
                    // Moving two past the run also skips the non-zero group that ended it, or
                    // steps past the end of the array.
                    index = runEnd + 2;
                    longestRunOffset = runOffset;
                }

                Buffer buffer = new Buffer();
                int pos = 0;
                while (pos < address.length) {
                    // The colon written here joins the separator that the next group writes,
                    // forming "::"; for the example above the output becomes "2001:db8::1".
                    if (pos == longestRunOffset) {
                        buffer.writeByte(':');
                        pos += longestRunLength;
                        // When the run reaches the end, no later group writes a colon, so a second
                        // one is added, giving "1::" rather than "1:".
                        if (pos == 16) {
                            buffer.writeByte(':');
                        }
                    } else {
                        if (pos > 0) {
                            buffer.writeByte(':');
                        }
                        byte high = address[pos];
                        // Each group is its big-endian pair of bytes, masked to unsigned values
                        // and written in hexadecimal without leading zeros, so bytes 0x0d and 0xb8
                        // give "db8".
                        buffer.writeHexadecimalUnsignedLong((high & 255) << 8 | (address[pos + 1] & 255));
                        pos += 2;
                    }
                }
                host = buffer.readUtf8();
            } else {
                if (address.length != 4) {
                    // parseIpv6 builds a 16-byte address, so a length other than 16 or 4 is
                    // treated as impossible and raised as an error.
                    throw new AssertionError("Invalid IPv6 address: '" + canonicalHost + '\'');
                }
                host = inetAddress.getHostAddress();
            }
            return host;
        }
        return null;
    }

    /**
     * Maps one entry of the response list to a model and falls back at each level: a null list, or
     * a position outside the list (getOrNull gives null, also for negative positions), yields id 0
     * and an empty prediction, and a null field takes 0 or "". For example, position 3 of a
     * two-item list yields PredictionModel(0, "").
     */
    public final static PredictionModel toPredictionModel(final PredictionListResponse predictionListResponse, final int position) {
        PredictionResponse predictionResult = null;
        List<PredictionResponse> predictionList = predictionListResponse.getData();

        if (predictionList != null) {
            predictionResult = CollectionsKt.getOrNull(predictionList, position);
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
     * Returns the value paired with the first key equal to target, checking only the first
     * min(keys.length, values.length) pairs; a null target matches a null key, and no match gives
     * null. For keys {"a","b"} and values {"1"}, the key "b" is never reached, so target "b" gives
     * null.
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

    /**
     * Looks up the app-id string resource in the package named by appIdFromOptions when that is
     * non-empty, and in the context's own package otherwise; getIdentifier returns 0 when no such
     * resource exists, and that becomes null.
     */
    public static String resolveGoogleAppId(final Context context, final String appId, final String appIdFromOptions) {
        Resources resources = Objects.requireNonNull(context, "null reference").getResources();
        int id = resources.getIdentifier("google_app_id", "string",
                TextUtils.isEmpty(appIdFromOptions) ? context.getPackageName() : appIdFromOptions);
        return id == 0 ? null : resources.getString(id);
    }

    /**
     * Creates a new job; when mask bit 0 is set, the parent argument is ignored and the job has no
     * parent, so it is not cancelled along with any outer job.
     */
    public static CompletableJob jobDefault(final Job parent, final int mask, final Object marker) {
        return new JobImpl((mask & 1) != 0 ? null : parent);
    }

    /**
     * Cancels the Job found in the context and passes the cause through; a context without a Job
     * is left as it is.
     */
    public final static void cancelJob(final CoroutineContext coroutineContext, final CancellationException cause) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static void cancelJobDefault(final CoroutineContext coroutineContext, CancellationException cause, final int mask, final Object marker) {
        // Mask bit 0 drops the given cause, so the job is cancelled with a null cause.
        cancelJob(coroutineContext, (mask & 1) != 0 ? null : cause);
    }

    /**
     * Parses input[pos, limit) as an IPv6 address into 16 bytes, or returns null for malformed
     * text. b is the next byte to fill, compression is the byte offset just after a "::", and
     * groupOffset is where the latest hexadecimal group started in the text.
     */
    public final static InetAddress parseIpv6(final String input, int pos, final int limit) {
        byte[] address = new byte[16];
        int compression = -1;
        int groupOffset = -1;
        int b = 0;
        while (pos < limit) {
            // Eight groups are already filled, so any further text, including a "::", makes the
            // address too long.
            if (b == 16) return null;
            if (pos + 2 <= limit && input.startsWith("::", pos)) {
                if (compression != -1) return null;
                pos += 2;
                // The "::" itself counts as one zero group. That is why "1:2:3:4:5:6:7::" parses,
                // while "1:2:3:4:5:6:7::8" reaches b == 16 with text left and is rejected.
                b += 2;
                compression = b;
                if (pos == limit) break;
            } else if (b != 0) {
                if (input.startsWith(":", pos)) {
                    pos++;
                } else if (input.startsWith(".", pos)) {
                    // Dotted IPv4 suffix, decoded from the start of the last group
                    int addressOffset = b - 2;
                    // The group already stored at b - 2 is overwritten: its text, starting at
                    // groupOffset, is reread as decimal octets that fill four bytes from b - 2.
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
                                // Stops at the first character outside '0' to '9'; the next pass
                                // of the loop then expects a dot.
                                if (Intrinsics.compare(charAt, 48) < 0 || Intrinsics.compare(charAt, 57) > 0) {
                                    break;
                                }
                                // Leading zeros are not allowed
                                if (value == 0 && i != digitEnd) {
                                    // "0" is accepted, but "01" and "00" are rejected, because
                                    // value is still 0 when a second digit arrives.
                                    decoded = false;
                                    break ipv4;
                                }
                                // Subtracting 48 turns the character into its digit; "25" followed
                                // by "5" gives 25 * 10 + 5 = 255, the largest octet accepted.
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
                            decoded = b4 == addressOffset + 4;
                            break;
                        }
                    }
                    if (!decoded) return null;
                    // Four bytes were written from b - 2, so b moves two past its old value and
                    // ends just after them.
                    b += 2;
                    // An IPv4 suffix must end the address, so parsing stops here.
                    break;
                } else {
                    return null;
                }
            }

            groupOffset = pos;
            int groupValue = 0;
            while (pos < limit) {
                // Reads up to the first non-hexadecimal character, where parseHexDigit gives -1.
                int digit = Util.parseHexDigit(input.charAt(pos));
                if (digit == -1) break;
                groupValue = (groupValue << 4) + digit;
                pos++;
            }
            int groupLength = pos - groupOffset;
            // A group must have one to four hex digits; "12345" is rejected rather than truncated.
            if (groupLength == 0 || groupLength > 4) return null;
            int next = b + 1;
            // The group is stored big-endian, so 0x0db8 becomes bytes 0x0d and 0xb8.
            address[b] = (byte) ((groupValue >>> 8) & 255);
            b = next + 1;
            address[next] = (byte) (groupValue & 255);
        }
        // Fewer than 16 bytes are valid only with a "::"; the bytes written after it move to the
        // end and the gap is zero-filled. For "1::2", b is 6 and compression is 4, so bytes 4 and
        // 5 move to 14 and 15, and bytes 4 to 13 become 0.
        if (b != 16) {
            if (compression == -1) return null;
            int movedLength = b - compression;
            System.arraycopy(address, compression, address, 16 - movedLength, movedLength);
            Arrays.fill(address, compression, (16 - b) + compression, (byte) 0);
        }
        try {
            // getByAddress always receives exactly 16 bytes here, and any exception it throws is
            // rethrown as is through sneakyThrow.
            return InetAddress.getByAddress(address);
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Throws the job's cancellation exception when the context's Job is no longer active; a
     * context without a Job passes.
     */
    public final static void ensureActive(final CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Builds a US-English pattern from the two styles; each date part ends with a space, so it
     * joins the time part directly. MEDIUM and SHORT give "MMM d, yyyy h:mm a". Any style other
     * than the four DateFormat constants throws IllegalArgumentException.
     */
    public static DateFormat getDateTimeFormat(final int dateStyle, final int timeStyle) {
        String pattern;
        String timePattern;

        switch (dateStyle) {
            case DateFormat.FULL:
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
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        switch (timeStyle) {
            case DateFormat.FULL:
            // FULL and LONG share the one pattern that includes a time zone name.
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
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        return new SimpleDateFormat(pattern + timePattern, Locale.US);
    }

    /**
     * Passes the exception to the CoroutineExceptionHandler in the context, if there is one; with
     * no handler, or when the handler itself throws, it goes to handleCoroutineExceptionImpl.
     */
    public final static void handleCoroutineException(final CoroutineContext context, Throwable cause) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, cause);
                return;
            }
        } catch (Throwable exception) {
            // A handler that rethrows the same exception passes it on unchanged; a different
            // exception is wrapped and keeps the original cause as suppressed, so neither is lost.
            if (cause != exception) {
                RuntimeException runException = new RuntimeException("Exception while trying to handle coroutine exception", exception);
                ExceptionsKt.addSuppressed(runException, cause);
                cause = runException;
            }
            CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, cause);
            return;
        }
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, cause);
    }

    public static final Drawable getDrawableCompat(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static final ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Hidden views are GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Mask bit 0 replaces visible with its default, true, so setVisibleDefault(v, false, 1) shows
     * the view.
     */
    public static void setVisibleDefault(View view, boolean visible, int mask) {
        if ((mask & 1) != 0) {
            visible = true;
        }
        setVisible(view, visible);
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Returns the byte's two hexadecimal digits; masking with 15 after the signed shift keeps
     * negative bytes in range, so 0x3C uses digit indexes 3 and 12.
     */
    public static final String toHexString(byte value) {
        char[] chars = new char[2];
        char[] hexDigits = ByteStringKt.getHEX_DIGIT_CHARS();
        chars[0] = hexDigits[(value >> 4) & 15];
        chars[1] = hexDigits[value & 15];
        return new String(chars);
    }

    /**
     * Replaces the prediction text in place only when the translation is non-empty, and returns
     * the same model it was given.
     */
    public final static PredictionModel setTranslatedPrediction(final PredictionModel predictionModel, final String translatePrediction) {
        if (translatePrediction.length() > 0) {
            predictionModel.setPrediction(translatePrediction);
        }
        return predictionModel;
    }

    /**
     * Starts an alpha animation towards 1 over duration milliseconds, then makes the view VISIBLE
     * through setVisibleDefault with mask 1, which forces visible to true; the alpha is not reset,
     * so the view fades from whatever alpha it already has.
     */
    public final static void fadeIn(final View view, final long duration) {
        view.animate().alpha(1.0F).setDuration(duration);
        setVisibleDefault(view, false, 1);
    }

    /**
     * Appends one element. It uses the transform's result when a transform is given; otherwise it
     * appends a CharSequence or null directly (Appendable writes null as "null"), a Character as a
     * single char, and anything else through String.valueOf.
     */
    public final static <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }

    /**
     * An empty argument gives a new empty ArrayList; otherwise the list starts with the given
     * elements in order.
     */
    public final static <T> ArrayList<T> arrayListOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /**
     * Compares byteCount bytes starting at each offset; only a is null-checked. Callers must keep
     * both ranges inside their arrays, since an index past the end throws, and a byteCount of 0 or
     * less returns true.
     */
    public final static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    public final static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // Or-ing offset and byteCount gives a negative number when either one is negative, so a
        // single test covers both. Comparing size - offset with byteCount avoids overflowing
        // offset + byteCount; for size 10, offset 4 and byteCount 7, 6 < 7 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Closes the closeable if it is non-null. With no cause, an exception from close propagates;
     * with a cause, that exception is attached to cause as suppressed and the method returns
     * normally.
     */
    public final static void closeQuietly(final Closeable closeable, final Throwable cause) {
        try {
            if (closeable == null) return;
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable exception) {
                    ExceptionsKt.addSuppressed(cause, exception);
                }
            }
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * nextInt's upper bound is exclusive, so the result is 80..99 minus 3..42, which lies between
     * 38 and 96; 90 is kept if the random call throws.
     */
    public final static int randomDelta() {
        int randomDelta = 90;
        try {
            Random.Default random = Random.Default;
            randomDelta = random.nextInt(80, 100) - random.nextInt(3, 43);
        } catch (Exception unused) {
        }
        return randomDelta;
    }

    /**
     * Returns a value from 85 to 99, or 90 if the random call throws.
     */
    public final static int randomPercent() {
        int randomDelta = 90;
        try {
            randomDelta = Random.Default.nextInt(85, 100);
        } catch (Exception unused) {
        }
        return randomDelta;
    }

    /**
     * Gives -1 for an empty list.
     */
    public static final <T> int lastIndex(List<? extends T> list) {
        return list.size() - 1;
    }

    public final static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static final boolean isSpecialType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * Inflates the four life-report layouts, each without a parent view, and returns them in a
     * fixed order: ascendant, personality, romantic personality, general house. Without a parent,
     * the layout parameters of each root are not applied at inflation time.
     */
    public final static List<View> inflateReportViews(Fragment owner, Context context) {
        View ascendantView = LayoutInflater.from(context).inflate(R.layout.layout_life_ascendant_report, null);
        Intrinsics.checkNotNullExpressionValue(ascendantView, "from(context).inflate(R.\u2026e_ascendant_report, null)");
        View personalityView = LayoutInflater.from(context).inflate(R.layout.layout_life_personality_report, null);
        Intrinsics.checkNotNullExpressionValue(personalityView, "from(context).inflate(R.\u2026personality_report, null)");
        View romanticView = LayoutInflater.from(context).inflate(R.layout.layout_life_romantic_personality_report, null);
        Intrinsics.checkNotNullExpressionValue(romanticView, "from(context).inflate(R.\u2026personality_report, null)");
        View generalHouseView = LayoutInflater.from(context).inflate(R.layout.layout_life_general_house_report, null);
        Intrinsics.checkNotNullExpressionValue(generalHouseView, "from(context).inflate(R.\u2026neral_house_report, null)");
        return listOf(new View[]{ascendantView, personalityView, romanticView, generalHouseView});
    }

    public final static <T> List<T> singletonList2(T element) {
        List<T> list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    public final static <T> List<T> listOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    /**
     * Returns the shared empty list for size 0, a singleton list for size 1, and the given list
     * itself otherwise.
     */
    public final static <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonList2(list.get(0));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return (List<T>) list;
    }

    /**
     * Completes delegate with the outcome stored in task: the state is taken once, then turned
     * into a failure Result if it holds an exception, or into the successful value otherwise.
     */
    public static final <T> void resume(DispatchedTask<? super T> task, Continuation<? super T> delegate, boolean useMode) {
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (exception != null) {
            result = ResultKt.createFailure(exception);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        // With useMode, delegate must be a DispatchedContinuation; its inner continuation is
        // resumed directly, after the thread context elements for that continuation's context have
        // been installed.
        if (useMode) {
            DispatchedContinuation continuation = (DispatchedContinuation) delegate;
            Continuation innerContinuation = continuation.continuation;
            Object countOrElement = continuation.countOrElement;
            CoroutineContext context = innerContinuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine undispatchedCompletion;
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = CoroutineContextKt.updateUndispatchedCompletion(innerContinuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }

            try {
                continuation.continuation.resumeWith(result);
            } finally {
                // Runs even when resuming throws, and restores the previous thread context unless
                // an undispatched completion exists and its clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }

        } else {
            delegate.resumeWith(result);
        }
    }

    /**
     * Maps a report page address to its analytics report type. The selvelin page gives
     * "report_palm", the predictions page "report_predict" and the compatibility page
     * "report_compat", while the old page and any unknown address keep "report_old".
     */
    public static final String getReportType(String typeScreen) {
        Intrinsics.checkNotNullParameter(typeScreen, "typeScreen");
        String reportType = "report_old";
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

    /** The analytics name of a main-screen destination id ("" when there is none). */
    public static String toScreenName(Integer destinationId) {
        // null must be handled first, because each comparison below unboxes destinationId; an id
        // not listed here also gives "".
        if (destinationId == null) {
            return "";
        } else if (destinationId == R.id.sampleContentFragment) {
            return "sample_content_scr";
        } else if (destinationId == R.id.homeFragment) {
            return "main_scr";
        } else if (destinationId == R.id.horoscopeFragment) {
            return "horosc_scr";
        } else if (destinationId == R.id.dormeNexFragment) {
            return "report_scr";
        } else if (destinationId == R.id.selvelinFragment) {
            return "selvelin_scr";
        } else if (destinationId == R.id.planetFragment) {
            return "planet_scr";
        } else if (destinationId == R.id.paywallFragment) {
            return "paywall_scr";
        }
        return "";
    }

    /** The analytics screen type of a sample-content page: "sample_" and the page's name, e.g. "sample_en". */
    public static String screenTypeOf(String url) {
        // Takes the text after the last slash, or the whole string when there is none, then drops
        // everything from the first dot; "x.y.html" gives "sample_x".
        String page = url.substring(url.lastIndexOf('/') + 1);
        int dot = page.indexOf('.');
        return "sample_" + (dot < 0 ? page : page.substring(0, dot));
    }

    /** Shows or hides the view with a short fade; mask bit 0 selects the default, visible, as in setVisibleDefault. */
    public static void setVisibleAnimated(View view, boolean visible, int mask) {
        if ((mask & 1) != 0) {
            visible = true;
        }
        // Cancelling a running fade first stops it from finishing later and overriding the alpha
        // set here.
        view.animate().cancel();
        // A shown view restarts from transparent and fades in over 200 ms; a hidden view is reset
        // to opaque, so code that later shows it without animation sees it fully drawn.
        view.setAlpha(visible ? 0f : 1f);
        setVisible(view, visible);
        if (visible) {
            view.animate().alpha(1f).setDuration(200L);
        }
    }

    public final static float getDimension(Context context, int resId) {
        // Resources.getDimension returns the value converted to pixels for the current display, as
        // a float.
        return context.getResources().getDimension(resId);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as
        // is. The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees that path end, even though the method never returns.
        throw (T) thrown;
    }
    // The names the callers use for the helpers above.
    public static void show(View view, boolean visible, int mask) {
        // Follows the same mask rule as setVisibleDefault: with bit 0 set, the view is shown
        // whatever visible says.
        setVisibleDefault(view, visible, mask);
    }

    public static void show(View view) {
        // Takes no mask, so the view becomes VISIBLE.
        setVisible(view, true);
    }

    public static void setVisible(View view, boolean visible, int mask) {
        setVisibleDefault(view, visible, mask);
    }

    public static List<View> lifeReportTabViews(Fragment owner, Context context) {
        return inflateReportViews(owner, context);
    }
}
