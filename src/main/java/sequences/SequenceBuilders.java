/*
 * Turns an iterator into a Sequence that can be iterated only once: an IteratorSequence wrapped in
 * a ConstrainedOnceSequence.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class SequenceBuilders {
    /**
     * The iterator is wrapped in a ConstrainedOnceSequence on every call.
     */
    public static final <T> Sequence<T> fromIterator(Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence sequence = new IteratorSequence(it);
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A second iterator() call on the result throws IllegalStateException from
        // ConstrainedOnceSequence instead of returning the drained iterator.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence;
    }
}
