package immutable;

import java.util.AbstractCollection;

/**
 * Base of ImmutableList: the array view that subclasses may expose. Guava's own class cannot be
 * extended outside its package.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> {

  /** The backing array, or null when the elements are not held in one. */
  public Object[] internalArray() {
    return null;
  }

  public int getOffset() {
    throw new UnsupportedOperationException();
  }

  public int getTrailingOffset() {
    throw new UnsupportedOperationException();
  }

  /** Copies the elements into dst and returns the index after the last one written. */
  public abstract int copyIntoArray(Object[] dst, int offset);
}
