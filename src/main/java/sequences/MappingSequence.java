/*
 * Lazily applies a function to each element of a source sequence. Each iterator() call opens a
 * fresh source iterator inside a new MappingIterator, and transform runs only when next() requests
 * that element.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public MappingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator = MappingSequence.this.source.iterator();

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // Nothing is cached: the transform's result goes straight to the caller. An
                // exception from transform leaves next() after the source element has already been
                // consumed.
                return MappingSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
