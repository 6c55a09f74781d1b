package range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
  public final int step;

  public final int end;

  public boolean hasMore;

  public int nextValue;

  public IntProgressionIterator(final int first, final int last, final int step) {
    this.step = step;
    this.end = last;
    // The iterator is empty when first lies past last in the step's direction. For example, first
    // 5, last 3 and step 1 gives hasMore false.
    this.hasMore = step > 0 ? first <= last : first >= last;
    this.nextValue = hasMore ? first : last;
  }

  @Override public boolean hasNext() {
    return hasMore;
  }

  @Override public int nextInt() {
    final int value = nextValue;
    // Iteration stops only on exact equality with end, so last must be first plus a whole number
    // of steps.
    if (value == end) {
      if (!hasMore) {
        throw new NoSuchElementException();
      }

      hasMore = false;
    } else {
      nextValue += step;
    }
    return value;
  }
}
