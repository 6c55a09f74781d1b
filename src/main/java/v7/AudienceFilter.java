/*
 * Evaluates audience filter conditions against string and numeric values, returning a Boolean or
 * null when a condition is unset, incomplete or unparsable. String input goes through
 * evaluateString. Numeric input goes through evaluateLong or evaluateNumericString, which parse it
 * to BigDecimal and delegate to evaluateDecimal. negate then optionally inverts a result while
 * keeping null as null.
 */
package v7;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Abstract base class for audience filters, with helpers that evaluate string and numeric
 * filter conditions.
 */
public abstract class AudienceFilter {

  public final int filterId;
  public final String name;
  public Boolean cachedBoolean;
  public Boolean cachedBooleanAlt;
  public Long cachedLong;
  public Long cachedLongAlt;

  public AudienceFilter(String name, int filterId) {
    this.name = name;
    this.filterId = filterId;
  }

  public static Boolean evaluateString(String str, q7.StringCondition condition,
      com.google.android.gms.measurement.internal.b_2 logger) {
    Objects.requireNonNull(condition, "null reference");
    if (str == null) {
      return null;
    }
    Boolean bool = null;
    // An absent match type or type 1 gives null; type 7 needs a value list, and every other type
    // needs a single value.
    if (condition.hasMatchType() && condition.getMatchType() != 1) {
      if (condition.getMatchType() == 7) {
        if (condition.getValueCount() == 0) {
          return bool;
        }
      } else if (!condition.hasValue()) {
        return bool;
      }
      int matchType = condition.getMatchType();
      boolean caseSensitive = condition.isCaseSensitive();
      // Case-insensitive matching upper-cases in Locale.ENGLISH, except for type 2, which keeps
      // the raw pattern and relies on regex flags, and type 7, whose list is upper-cased below.
      String comparison = (caseSensitive || matchType == 2 || matchType == 7) ? condition.getComparisonValue() : condition.getComparisonValue().toUpperCase(Locale.ENGLISH);
      List<String> list = condition.getValueCount() == 0 ? null : condition.getValueList();
      if (!caseSensitive && list != null) {
        List<String> upperList = new ArrayList<>(list.size());
        for (String val : list) {
          upperList.add(val.toUpperCase(Locale.ENGLISH));
        }
        list = Collections.unmodifiableList(upperList);
      }
      String localString = matchType == 2 ? comparison : null;
      if (matchType == 7 ? list != null && list.size() != 0 : comparison != null) {
        if (!caseSensitive && matchType != 2) {
          str = str.toUpperCase(Locale.ENGLISH);
        }
        // Each case is matchType - 1: type 2 regex full match, 3 prefix, 4 suffix, 5 substring, 6
        // equality, 7 list membership. Example: type 3, case-insensitive, with value "ab" and
        // input "Abc", compares "ABC" with "AB" and gives true.
        switch (matchType - 1) {
          case 1:
            if (localString == null) {
              return bool;
            }
            int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
            try {
              return Pattern.compile(localString, flags).matcher(str).matches();
            } catch (PatternSyntaxException ex) {
              if (logger != null) {
                logger.i.d("Invalid regular expression in REGEXP audience filter. expression", localString);
              }
              return bool;
            }
          case 2:
            return str.startsWith(comparison);
          case 3:
            return str.endsWith(comparison);
          case 4:
            return str.contains(comparison);
          case 5:
            return str.equals(comparison);
          case 6:
            if (list == null) {
              return bool;
            }
            comparison = str;
            return list.contains(comparison);
          default:
            return bool;
        }
      }
    }
    return bool;
  }

  public static Boolean evaluateLong(long j, q7.NumericCondition condition) {
    try {
      // A tolerance of 0.0 makes type 4 an exact comparison.
      return evaluateDecimal(new BigDecimal(j), condition, 0.0);
    } catch (NumberFormatException ignored) {
      return null;
    }
  }

  public static Boolean evaluateNumericString(String string, q7.NumericCondition condition) {
    // A string that fails the numeric check gives null instead of an exception.
    if (!Numbers.isNumericString(string)) {
      return null;
    }
    try {
      return evaluateDecimal(new BigDecimal(string), condition, 0.0);
    } catch (NumberFormatException ignored) {
      return null;
    }
  }

  public static Boolean evaluateDecimal(BigDecimal bigDecimal, q7.NumericCondition numericCondition, double d) {
    Objects.requireNonNull(numericCondition, "null reference");
    // Type 1 counts as unset, type 5 needs both bounds and other types need a single value, and
    // any bound that is not numeric gives null.
    if (!numericCondition.isSet()) {
      return null;
    }
    if (numericCondition.getComparisonType() == 1) {
      return null;
    }
    if (numericCondition.getComparisonType() == 5) {
      if (!numericCondition.hasLow() || !numericCondition.hasHigh()) {
        return null;
      }
    } else if (!numericCondition.hasValue()) {
      return null;
    }

    int comparisonType = numericCondition.getComparisonType();
    BigDecimal low;
    BigDecimal high;
    BigDecimal value;
    if (numericCondition.getComparisonType() == 5) {
      if (!Numbers.isNumericString(numericCondition.getFirstValue()) || !Numbers.isNumericString(numericCondition.getSecondValue())) {
        return null;
      }
      try {
        low = new BigDecimal(numericCondition.getFirstValue());
        high = new BigDecimal(numericCondition.getSecondValue());
        value = null;
      } catch (NumberFormatException ignored) {
        return null;
      }
    } else {
      if (!Numbers.isNumericString(numericCondition.getValue())) {
        return null;
      }
      try {
        value = new BigDecimal(numericCondition.getValue());
        low = null;
        high = null;
      } catch (NumberFormatException ignored) {
        return null;
      }
    }
    if (comparisonType == 5 ? null == low : null == value) {
      return null;
    }
    // Decrementing maps type 2 to less than, 3 to greater than, 4 to equal within tolerance, and 5
    // to inclusive between.
    comparisonType--;
    int comparison;
    switch (comparisonType) {
      case 1:
        if (null == value) {
          return null;
        } else {
          comparison = bigDecimal.compareTo(value);
          return comparison >= 0 ? false : true;
        }
      case 2:
        if (null == value) {
          return null;
        } else {
          comparison = bigDecimal.compareTo(value);
          return comparison <= 0 ? false : true;
        }
      case 3:
        if (null == value) {
          return null;
        } else {
          // Example: a value of 10 with d 0.5 gives exclusive bounds 9 and 11, so 10.9 matches and
          // 11 does not.
          if (d != 0.0D) {
            // Strictly inside the range of twice the tolerance around the value.
            BigDecimal lowerBound = value.subtract((new BigDecimal(d)).multiply(new BigDecimal(2)));
            BigDecimal upperBound = value.add((new BigDecimal(d)).multiply(new BigDecimal(2)));
            return !(bigDecimal.compareTo(lowerBound) <= 0 || bigDecimal.compareTo(upperBound) >= 0);
          } else {
            return bigDecimal.compareTo(value) == 0 ? true : false;
          }
        }
      case 4:
        if (null == low) {
          return null;
        } else {
          comparison = bigDecimal.compareTo(low);
          if (comparison >= 0) {
            // Both bounds are inclusive: low 1 and high 5 accept 1 and 5 themselves.
            if (bigDecimal.compareTo(high) <= 0) {
              return true;
            }
          }
          return false;
        }
      default:
        return null;
    }
  }

  public static Boolean negate(Boolean bool, boolean bool2) {
    if (bool == null) {
      return null;
    } else {
      // XOR inverts the result only when bool2 is true.
      return bool ^ bool2;
    }
  }
}
