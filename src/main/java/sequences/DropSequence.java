/*
 * Lazily skips the first count elements of a wrapped sequence. Building the object consumes
 * nothing. Each iterator() call opens a new iterator on the wrapped sequence, and the inner
 * DropIterator discards elements only on the first hasNext() or next(). drop() and take() fold a
 * further operation into one DropSequence or SubSequence over the same source instead of stacking
 * wrappers.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SubSequence;
import kotlin.sequences.TakeSequence;

public final class DropSequence<T> implements Sequence<T>, DropTakeSequence<T> {
    public final int count;
    public final Sequence<T> sequence;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        if (count >= 0) {
            return;
        }
        throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
    }

    /**
     * Example: with count 3, drop(2) gives a DropSequence over the original source with count 5,
     * so one pass skips five elements.
     */
    @Override
    public Sequence<T> drop(int n) {
        // A negative sum means the counts overflowed, so wrap this sequence instead of merging.
        int total = this.count + n;
        return total < 0 ? new DropSequence(this, n) : new DropSequence(this.sequence, total);
    }

    /**
     * Example: with count 3, take(4) gives SubSequence(source, 3, 7), the elements at indices 3
     * through 6. On overflow it gives a TakeSequence of n over this drop.
     */
    @Override
    public Sequence<T> take(int n) {
        int total = this.count + n;
        return total < 0 ? new TakeSequence<>(this, n) : new SubSequence<>(this.sequence, this.count, total);
    }

    @Override
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            public int left;

            public DropIterator(DropSequence<T> source) {
                this.iterator = source.sequence.iterator();
                this.left = source.count;
            }

            /**
             * Skips up to left elements and stops early if the source runs out. Once left is 0,
             * later calls cost one comparison.
             */
            public final void drop() {
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
            }

            @Override
            public boolean hasNext() {
                drop();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                drop();
                return this.iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
