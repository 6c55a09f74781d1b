/*
 * Collects a sequence into a read-only list by draining its iterator.
 */
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class SequenceUtils extends SequenceBuilders {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        // optimizeReadOnlyList returns the shared empty list for zero elements, a singleton list
        // for one, and the ArrayList itself otherwise.
        return CollectionsKt.optimizeReadOnlyList(arrayList);
    }
}
