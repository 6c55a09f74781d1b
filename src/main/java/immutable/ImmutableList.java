/*
 * Provides a read-only random-access list whose shared behaviour rests only on size() and get(i)
 * from subclasses. Every mutator throws UnsupportedOperationException. Iteration goes through
 * IndexedListIterator, with one shared iterator for all empty lists. Equality and hashing follow
 * the List contract, and a null target is never found: indexOf, lastIndexOf and contains report
 * absence without scanning.
 */
package immutable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
  /**
   * One iterator over the empty list, handed out by listIterator for every empty instance.
   */
  public static final UnmodifiableListIterator<Object> EMPTY_ITR =
          new IndexedListIterator(RegularImmutableList.EMPTY, 0);

  @Override
  public final UnmodifiableListIterator<E> listIterator(int index) {
    int size = size();
    // index may equal size, so a list of 3 accepts 0 to 3; anything else makes checkPositionIndex
    // throw IndexOutOfBoundsException.
    if (index < 0 || index > size) {
      Preconditions.checkPositionIndex(index, size, "index");
    }
    // After the range check an empty list can only have index 0, so the shared empty iterator
    // fits.
    if (isEmpty()) {
      return (UnmodifiableListIterator<E>) EMPTY_ITR;
    }
    return new IndexedListIterator(this, index);
  }

  @Override
  @Deprecated
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  // Copies the elements into dst from offset on and returns the next free position.
  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    // With size 3 and offset 2, elements go to dst[2], dst[3] and dst[4] and the method returns 5;
    // dst must have room or the write throws ArrayIndexOutOfBoundsException.
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = get(i);
    }
    return offset + size;
  }

  @Override
  public final boolean contains(@NullableDecl Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public final boolean equals(@NullableDecl Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof List) {
      List<?> that = (List<?>) o;
      int size = size();
      if (size != that.size()) {
        return false;
      }
      // Random-access lists are compared by index; other lists are walked with two iterators in
      // step.
      if (that instanceof RandomAccess) {
        for (int i = 0; i < size; i++) {
          if (!(Objects.equal(get(i), that.get(i)))) {
            return false;
          }
        }
        return true;
      } else {
        Iterator<?> ourItr = iterator();
        Iterator<?> theirItr = that.iterator();
        while (ourItr.hasNext()) {
          if (!theirItr.hasNext() || !(Objects.equal(ourItr.next(), theirItr.next()))) {
            return false;
          }
        }
        // Fails the comparison if the other list still has elements left after ours ran out.
        return !theirItr.hasNext();
      }
    }
    return false;
  }

  @Override
  public ImmutableList<E> subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    // The full range returns this list and an empty range the shared EMPTY; subList(1, 4) on a
    // list of 5 gives a SubList starting at 1 with length 3.
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return (ImmutableList<E>) RegularImmutableList.EMPTY;
    }
    return new SubList(this, fromIndex, length);
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    int size = size();
    for (int i = 0; i < size; i++) {
      // Matches the List hash formula: for elements a and b the result is 31 * (31 * 1 +
      // a.hashCode()) + b.hashCode().
      hashCode = 31 * hashCode + get(i).hashCode();
    }
    return hashCode;
  }

  @Override
  public final int indexOf(@NullableDecl Object target) {
    return (target == null) ? -1 : indexOfImpl(target);
  }

  @Override
  public final Iterator<E> iterator() {
    return listIterator(0);
  }

  @Override
  public final int lastIndexOf(@NullableDecl Object target) {
    return (target == null) ? -1 : lastIndexOfImpl(target);
  }

  @Override
  public final ListIterator<E> listIterator() {
    return listIterator(0);
  }

  @Override
  @Deprecated
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

  /**
   * The target's own equals method decides each match, and the first hit from the front wins.
   */
  private int indexOfImpl(Object object) {
    int count = size();
    for (int i = 0; i < count; i++) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  private int lastIndexOfImpl(Object object) {
    // Scans from the end, so the first hit is the last occurrence.
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }
}
