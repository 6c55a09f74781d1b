/*
 * Represents an inclusive integer range with step 1. All empty ranges compare and hash alike,
 * while non-empty ranges compare by their first and last values.
 */
package range;

import kotlin.ranges.IntProgression;

/**
 * A range of values of type `Int` with a step of 1.
 */
public final class IntRange extends IntProgression {
  public static final IntRange NONE = null;
  public static final IntRange EMPTY = new IntRange(1, 0);

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof IntRange) {
      // Two empty ranges are equal whatever their bounds, so EMPTY (1..0) equals 5..2.
      if (!isEmpty() || !((IntRange) obj).isEmpty()) {
        if (getFirst() != ((IntRange) obj).getFirst() || getLast() != ((IntRange) obj).getLast()) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Empty ranges share -1 to stay consistent with equals.
    return isEmpty() ? -1 : getFirst() * 31 + getLast();
  }

  @Override
  public boolean isEmpty() {
    return getFirst() > getLast();
  }

  @Override
  public String toString() {
    return getFirst() + ".." + getLast();
  }

  public IntRange(final int start, final int endInclusive) {
    super(start, endInclusive, 1);
  }
}
