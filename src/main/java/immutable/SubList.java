/*
 * A fixed window over another ImmutableList that checks each index against length, then reads the
 * backing list shifted by offset.
 */
package immutable;

import com.google.common.base.Preconditions;

/** A view of length elements of list, starting at offset. */
public final class SubList<E> extends ImmutableList<E> {
  public final transient ImmutableList<E> list;
  public final transient int offset;
  public final transient int length;

  public SubList(ImmutableList<E> list, int offset, int length) {
    this.list = list;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public E get(int index) {
    // With offset 2 and length 3, get(0) reads list.get(2) and get(3) throws
    // IndexOutOfBoundsException.
    Preconditions.checkElementIndex(index, length);
    return list.get(index + offset);
  }

  @Override
  public int size() {
    return length;
  }
}
