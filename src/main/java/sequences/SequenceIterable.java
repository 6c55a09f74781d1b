package sequences;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, sd.a_2 {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Each call delegates to the sequence, so this iterable can be reused only as far as that
     * sequence can.
     */
    @Override
    public final Iterator iterator() {
        return this.sequence.iterator();
    }
}
