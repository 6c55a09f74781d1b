package sequences;

import java.util.Iterator;

import v7.j3_2;

public class SequenceBuilders extends j3_2 {
    /**
     * The iterator is wrapped in a ConstrainedSequence on every call.
     */
    public static final <T> Sequence<T> fromIterator(Iterator<? extends T> it) {
        z8.e_2.j(it, "<this>");
        Sequence sequence = new IteratorSequence(it);
        z8.e_2.j(sequence, "<this>");
        return !(sequence instanceof ConstrainedSequence) ? new ConstrainedSequence(sequence) : sequence;
    }
}
