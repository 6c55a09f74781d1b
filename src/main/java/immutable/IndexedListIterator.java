/*
 * A two-way cursor over an ImmutableList that reads each element through get by index; position
 * sits between elements, so it is the next index.
 */
package immutable;

import java.util.NoSuchElementException;

/** Walks an ImmutableList by index, starting before the element at position. */
public final class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
  public final ImmutableList<E> list;
  public int position;

  public IndexedListIterator(ImmutableList<E> list, int position) {
    this.list = list;
    this.position = position;
  }

  @Override
  public boolean hasNext() {
    return position < list.size();
  }

  @Override
  public E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Returns the element at the cursor, then advances; on a 3-element list at position 3, hasNext
    // is false and next throws.
    return list.get(position++);
  }

  @Override
  public boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Steps back first, so from position 3 this returns index 2 and leaves position at 2.
    return list.get(--position);
  }

  @Override
  public int nextIndex() {
    return position;
  }

  @Override
  public int previousIndex() {
    return position - 1;
  }
}
