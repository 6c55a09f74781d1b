/*
 * Backs an immutable list with the array given to its constructor, which is stored as is and
 * supplies both size and elements. EMPTY wraps a zero-length array and serves as the shared empty
 * list.
 */
package immutable;

import com.google.common.base.Preconditions;

public final class RegularImmutableList<E> extends ImmutableList<E> {
  public static final ImmutableList<Object> EMPTY = new RegularImmutableList<>(new Object[0]);

  public final transient Object[] array;

  public RegularImmutableList(Object[] array) {
    this.array = array;
  }

  @Override
  public final int copyIntoArray(Object[] dst, int offset) {
    // Copies the whole array in one call and returns the next free position in dst.
    System.arraycopy(array, 0, dst, offset, array.length);
    return offset + array.length;
  }

  @Override
  public final int getOffset() {
    return 0;
  }

  @Override
  public final int getTrailingOffset() {
    return 0;
  }

  @Override
  public final Object[] internalArray() {
    return array;
  }

  @Override
  public final E get(int index) {
    // Accepts only indexes 0 to length - 1 and otherwise throws IndexOutOfBoundsException.
    Preconditions.checkElementIndex(index, array.length, "index");
    return (E) array[index];
  }

  @Override
  public final int size() {
    return array.length;
  }
}
