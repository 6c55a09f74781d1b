/*
 * Static helpers that share no state: a run penalty and clear-range checks over BitGrid byte
 * cells, bounded parsing of system properties, conversions between horoscope response, model and
 * Daily types, paywall text built from string resources, and thin wrappers over kotlinx.coroutines
 * and Kotlin coroutine intrinsics. Inside the file, getSystemInt and getSystemLong call
 * parseSystemLong, which reads through getSystemProperty; delay calls intercept; setOfAll calls
 * singletonSet; and getSubscriptionText calls getPeriodText. toState and unboxResult map in
 * opposite directions between a Result and a completion state.
 */
package app.horoscope.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.zenronix.us.R;
import com.zenronix.us.data.model.billing.SkuDetailsModel;
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel;
import com.zenronix.us.data.network.dto.base.BaseError;
import com.zenronix.us.data.network.dto.home.prognosis.DailyHoroscopeResponse;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import horoscope.Daily;

import kotlin.Result;
import kotlin.Unit;

import kotlin.collections.EmptySet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlin.text.StringsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;

public class HoroscopeUtilsKt {

    // Penalty for runs of five or more equal cells along rows or columns
    public static int runPenalty(BitGrid bitGrid, boolean horizontal) {
        // The outer loop walks lines (rows when horizontal, columns otherwise) and the inner loop
        // walks cells along each line, so one method scores both directions.
        int outerLength = horizontal ? bitGrid.rows : bitGrid.columns;
        int innerLength = horizontal ? bitGrid.columns : bitGrid.rows;
        byte[][] cells = (byte[][]) bitGrid.cells;
        int penalty = 0;
        for (int outer = 0; outer < outerLength; outer++) {
            // A start value of -1 makes the first cell of every line open a new run of length 1.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLength; inner++) {
                byte cell;
                if (horizontal) {
                    cell = cells[outer][inner];
                } else {
                    cell = cells[inner][outer];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    // A run is scored only when it ends, either here or after the inner loop for a
                    // run touching the line's end. A run of 7 equal cells adds 7 - 5 + 3 = 5, and
                    // a run of 4 adds nothing.
                    if (runLength >= 5) {
                        penalty += (runLength - 5) + 3;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }

    /**
     * Returns the message field of a JSON error body, or an empty string when the body is null, is
     * not valid JSON, or has no message.
     */
    public static final String parseErrorMessage(String str) {
        try {
            Gson gson = new Gson();
            BaseError error = gson.fromJson(str, BaseError.class);
            if (error != null) {
                String message = error.getMessage();
                if (message != null) {
                    return message;
                }
            }
        } catch (JsonSyntaxException ignored) {
        }
        return "";
    }

    /**
     * A failed Result becomes CompletedExceptionally holding its exception. A successful value is
     * wrapped in CompletedWithCancellation only when a cancellation handler is given; otherwise
     * the raw value is returned unchanged.
     */
    public static final <T> Object toState(Object result, Function1<? super Throwable, Unit> onCancellation) {
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception == null) {
            if (onCancellation != null) {
                result = new CompletedWithCancellation(result, onCancellation);
            }
        } else {
            result = new CompletedExceptionally(exception, false);
        }
        return result;
    }

    public static final <T> Flow<T> dropOldestFlow(Flow<? extends T> flow) {
        // Capacity 0 with DROP_OLDEST keeps only the newest value that has not been collected, so
        // a slow collector never suspends the emitter and sees only the latest value.
        BufferOverflow overflow = BufferOverflow.DROP_OLDEST;
        // A FusibleFlow takes the buffer in; any other flow is wrapped in a buffering operator.
        return FlowKt.buffer(flow, 0, overflow);
    }

    /**
     * Builds a coroutine from a suspend function with a receiver without starting or intercepting
     * it. Suspend lambdas that extend BaseContinuationImpl are created directly; any other
     * function goes through createCoroutineUnintercepted.
     */
    public static final <R, T> Continuation<Unit> createCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R receiver, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        if (function2 instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) function2).create(receiver, completion);
        } else {
            continuation = kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion);
        }
        return continuation;
    }

    public static final Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        // A zero or negative delay returns at once without suspending or checking for
        // cancellation.
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        // Resume mode 1 makes the wait cancellable, and initCancellability must run before
        // scheduling so that cancelling the job can stop the pending resume.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(intercept(continuation), 1);
        cancellable.initCancellability();
        // Long.MAX_VALUE is never scheduled, so the coroutine stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            CoroutineContext context = cancellable.getContext();
            // The context's dispatcher is used as the timer only if it implements Delay; otherwise
            // the default delay from kotlinx.coroutines schedules the resume.
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Delay delay;
            if (element instanceof Delay) {
                delay = (Delay) element;
            } else {
                delay = null;
            }
            if (delay == null) {
                delay = kotlinx.coroutines.DefaultExecutorKt.getDefaultDelay();
            }
            delay.scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        // COROUTINE_SUSPENDED tells the caller to suspend; any other result means the continuation
        // already completed, and delay reports Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final <T> Continuation<T> intercept(Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Continuations that are not ContinuationImpl are returned as they are.
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted();
            // If intercepted() gives nothing, the interceptor is looked up in the context
            // directly, and without one the continuation itself is used.
            if (continuation == null) {
                CoroutineContext context = continuationImpl.getContext();
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
                if (interceptor == null) {
                    continuation = continuationImpl;
                } else {
                    continuation = interceptor.interceptContinuation(continuationImpl);
                }
            }
        }
        return (Continuation<T>) continuation;
    }

    public static final <T> Job launchIn(Flow<? extends T> flow, CoroutineScope coroutineScope) {
        return kotlinx.coroutines.flow.FlowKt.launchIn(flow, coroutineScope);
    }

    /**
     * Duplicates collapse and first-seen order is kept by the LinkedHashSet. One element gives an
     * immutable singleton set, and no elements give the shared EmptySet.
     */
    public static final <T> Set<T> setOfAll(T... elements) {
        int length = elements.length;
        if (length > 0) {
            if (length == 0) {
                return (Set) EmptySet.INSTANCE;
            }
            if (length != 1) {
                // mapCapacity sizes the set so that adding every element does not trigger a
                // rehash.
                LinkedHashSet<T> linkedHashSet = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(elements.length));
                kotlin.collections.ArraysKt.toCollection(elements, linkedHashSet);
                return linkedHashSet;
            }
            return singletonSet(elements[0]);
        }
        return (Set) EmptySet.INSTANCE;
    }

    /**
     * A missing property, or one that getSystemProperty cannot read, returns defaultValue without
     * any range check. A value that is present but is not a base-10 long, or that falls outside
     * minValue..maxValue, throws IllegalStateException.
     */
    public static final long parseSystemLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String systemProperty = getSystemProperty(propertyName);
        if (systemProperty == null) {
            return defaultValue;
        }
        Intrinsics.checkNotNullParameter(systemProperty, "<this>");
        Intrinsics.checkNotNullParameter(systemProperty, "<this>");
        kotlin.text.CharsKt.checkRadix(10);
        int length = systemProperty.length();
        Long parsed = null;
        // Any break out of this block leaves parsed null, which the check below turns into the
        // unrecognized-value error; this covers an empty string, a lone sign, another leading
        // symbol or a non-digit.
        parse:
        if (length != 0) {
            char firstChar = systemProperty.charAt(0);
            // Digits are added as negative values so that Long.MIN_VALUE fits. The limit is
            // -Long.MAX_VALUE for unsigned or plus-signed input and Long.MIN_VALUE after a minus
            // sign.
            long limit = -9223372036854775807L;
            int index;
            boolean negative;
            if (Intrinsics.compare(firstChar, 48) < 0) {
                if (length == 1) {
                    break parse;
                }
                if (firstChar == '-') {
                    limit = Long.MIN_VALUE;
                    index = 1;
                    negative = true;
                } else if (firstChar == '+') {
                    index = 1;
                    negative = false;
                } else {
                    break parse;
                }
            } else {
                index = 0;
                negative = false;
            }
            long result = 0L;
            // Limit before multiplying, first sized for the largest radix
            long limitBeforeMul = -256204778801521550L;
            while (index < length) {
                int digit = Character.digit((int) systemProperty.charAt(index), 10);
                if (digit < 0) {
                    break parse;
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        break parse;
                    }
                    // Past the first threshold, the limit is narrowed to the real bound divided by
                    // the radix. A second crossing means another multiply would overflow.
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        break parse;
                    }
                }
                long scaled = result * 10;
                long digitValue = digit;
                // This checks that subtracting the digit would not pass the limit. It is written
                // as scaled < limit + digit so the comparison itself cannot overflow.
                if (scaled < limit + digitValue) {
                    break parse;
                }
                result = scaled - digitValue;
                index++;
            }
            // The sign is flipped back: "+7" builds -7 and returns 7, while "-12" builds -12 and
            // keeps it.
            parsed = negative ? result : -result;
        }
        if (parsed == null) {
            throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + systemProperty + '\'');
        }
        defaultValue = parsed;
        if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + "'");
        }
        return defaultValue;
    }

    public static final String getSystemProperty(String propertyName) {
        try {
            return System.getProperty(propertyName);
        } catch (SecurityException ignored) {
            return null;
        }
    }

    public static int getSystemInt(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // Only bits 4 and 8 of mask are read: bit 4 resets the minimum to 1 and bit 8 lifts the
        // maximum to Integer.MAX_VALUE. The range check in parseSystemLong keeps the cast to int
        // from truncating whenever the bounds lie within int range.
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) parseSystemLong(propertyName, (long) defaultValue, (long) minValue, (long) maxValue);
    }

    public static long getSystemLong(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        // Same mask handling as getSystemInt, with the maximum lifted to Long.MAX_VALUE.
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return parseSystemLong(propertyName, defaultValue, minValue, maxValue);
    }

    public static final Daily toDaily(DailyHoroscopeModel dailyHoroscopeModel) {
        Intrinsics.checkNotNullParameter(dailyHoroscopeModel, "dailyHoroscopeModel");
        // The first constructor argument is fixed at 0; the zodiac sign, day, prediction and
        // formatted date are copied in that order.
        return new Daily(0L, dailyHoroscopeModel.getZodiacSign(), dailyHoroscopeModel.getDate(), dailyHoroscopeModel.getPrediction(), dailyHoroscopeModel.getFullDate());
    }

    /**
     * The prediction date is read as day-month-year joined by dashes. For "15-3-2023", the text
     * before the first dash gives day 15, the text between the last two dashes gives month 3, and
     * the text after the last dash gives the year. The result is formatted as "MMM d, yyyy" and
     * upper-cased with Locale.ROOT.
     */
    public static final DailyHoroscopeModel toHoroscopeModel(DailyHoroscopeResponse dailyHoroscopeResponse) {
        String sunSign = dailyHoroscopeResponse.getSunSign();
        String str = "";
        if (sunSign == null) {
            sunSign = "";
        }
        String predictionDate = dailyHoroscopeResponse.getPredictionDate();
        Integer parsedDay;
        int dayOfMonth;
        // A missing or non-numeric leading part gives a day of 0. Inside the date formatting
        // below, the same failure gives day 1 instead.
        if (predictionDate != null && (parsedDay = StringsKt.toIntOrNull(StringsKt.substringBefore(predictionDate, "-", predictionDate))) != null) {
            dayOfMonth = parsedDay;
        } else {
            dayOfMonth = 0;
        }
        String prediction = dailyHoroscopeResponse.getPrediction();
        if (prediction == null) {
            prediction = "";
        }
        String fullDate = dailyHoroscopeResponse.getPredictionDate();
        if (fullDate != null) {
            int firstDash = fullDate.lastIndexOf("-");
            String monthPart;
            if (firstDash == -1) {
                monthPart = fullDate;
            } else {
                monthPart = fullDate.substring(0, firstDash);
                Intrinsics.checkNotNullExpressionValue(monthPart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            Integer monthValue = StringsKt.toIntOrNull(StringsKt.substringAfter(monthPart, "-", monthPart));
            // An unparsable month falls back to 1, which becomes calendar month index 0 after the
            // subtraction below; an unparsable year falls back to a fixed year.
            int month = monthValue == null ? 1 : monthValue.intValue();
            Integer dayValue = StringsKt.toIntOrNull(StringsKt.substringBefore(fullDate, "-", fullDate));
            int day = dayValue == null ? 1 : dayValue.intValue();
            int dashIndex = fullDate.lastIndexOf("-");
            if (dashIndex != -1) {
                fullDate = fullDate.substring(dashIndex + 1, fullDate.length());
                Intrinsics.checkNotNullExpressionValue(fullDate, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            Integer yearValue = StringsKt.toIntOrNull(fullDate);
            int year = yearValue == null ? 2022 : yearValue.intValue();
            // DateFormat.format renders the month name in the device's default locale, so the text
            // varies with locale; only the upper-casing is pinned to Locale.ROOT.
            str = DateFormat.format("MMM d, yyyy", new GregorianCalendar(year, month - 1, day).getTime()).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        }
        return new DailyHoroscopeModel(sunSign, dayOfMonth, prediction, str);
    }

    public static final CoroutineDispatcher toCoroutineDispatcher(Executor executor) {
        return kotlinx.coroutines.ExecutorsKt.from(executor);
    }

    public static final String codePointToString(int codePoint) {
        // A code point above 0xFFFF becomes a surrogate pair of two chars, and an invalid code
        // point makes Character.toChars throw IllegalArgumentException.
        char[] chars = Character.toChars(codePoint);
        Intrinsics.checkNotNullExpressionValue(chars, "toChars(unicode)");
        return String.valueOf(chars);
    }

    public static final String getPeriodText(Context context, String subPeriod) {
        String string;
        String expression;
        Intrinsics.checkNotNullParameter(subPeriod, "subPeriod");
        // The switch on hashCode narrows the choice and equals confirms the exact string, so a
        // different string with the same hash still falls through to the empty result. The only
        // periods recognized are "1M", "1W" and "6M".
        switch (subPeriod.hashCode()) {
            case 1596:
                if (subPeriod.equals("1M")) {
                    string = context.getString(R.string.paywall_per_month);
                    expression = "{\n            getString(\u2026wall_per_month)\n        }";
                    Intrinsics.checkNotNullExpressionValue(string, expression);
                    return string;
                }
                break;
            case 1606:
                if (subPeriod.equals("1W")) {
                    string = context.getString(R.string.paywall_per_week);
                    expression = "{\n            getString(\u2026ywall_per_week)\n        }";
                    Intrinsics.checkNotNullExpressionValue(string, expression);
                    return string;
                }
                break;
            case 1751:
                if (subPeriod.equals("6M")) {
                    string = context.getString(R.string.paywall_per_6month);
                    expression = "{\n            getString(\u2026all_per_6month)\n        }";
                    Intrinsics.checkNotNullExpressionValue(string, expression);
                    return string;
                }
                break;
        }
        return "";
    }

    /**
     * Checks the half-open range from..to, clamped to the row's bounds, and returns true when it
     * holds no cell equal to 1. Other non-zero values count as clear, and an empty or fully
     * clamped range is clear.
     */
    public static boolean isRangeClear(byte[] row, int from, int to) {
        for (int index = Math.max(from, 0); index < Math.min(to, row.length); index++) {
            if (row[index] == 1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isColumnClear(byte[][] grid, int column, int from, int to) {
        // Only the row range is clamped, to the grid height; column must already be a valid index
        // in every row it visits.
        for (int index = Math.max(from, 0); index < Math.min(to, grid.length); index++) {
            if (grid[index][column] == 1) {
                return false;
            }
        }
        return true;
    }

    public static final int floorMod(int value, int divisor) {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted up. For example,
        // floorMod(-3, 5) gives -3 from %, and returns 2.
        int remainder = value % divisor;
        if (remainder < 0) {
            return remainder + divisor;
        }
        return remainder;
    }

    public static final <T> Object unboxResult(Object state, Continuation<? super T> continuation) {
        // CompletedExceptionally turns back into a failed Result with its cause; every other
        // state, including CompletedWithCancellation, is returned unchanged.
        return state instanceof CompletedExceptionally ? kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    public static final <T> Set<T> singletonSet(T element) {
        Set<T> singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }

    public static final String getSubscriptionText(Context context, SkuDetailsModel skuDetailsModel) {
        Intrinsics.checkNotNullParameter(skuDetailsModel, "skuDetailsModel");
        try {
            // The resource is formatted with the price and the period text. Any exception, such as
            // a bad format argument or a missing resource, gives an empty string instead.
            String string = context.getString(R.string.paywall_subscr_text, skuDetailsModel.getSubPrice(), getPeriodText(context, skuDetailsModel.getSubPeriod()));
            Intrinsics.checkNotNullExpressionValue(string, "{\n        getString(\n   \u2026ubPeriod)\n        )\n    }");
            return string;
        } catch (Exception ignored) {
            return "";
        }
    }

    public static final DailyHoroscopeModel withTranslatedPrediction(DailyHoroscopeModel dailyHoroscopeModel, String translatePrediction) {
        Intrinsics.checkNotNullParameter(dailyHoroscopeModel, "<this>");
        Intrinsics.checkNotNullParameter(translatePrediction, "translatePrediction");
        // The model is changed in place and the same instance is returned; an empty translation
        // keeps the existing prediction.
        if (translatePrediction.length() > 0) {
            dailyHoroscopeModel.setPrediction(translatePrediction);
        }
        return dailyHoroscopeModel;
    }
}
