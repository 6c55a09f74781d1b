/*
 * Checks a two-element RegularImmutableList's size and get, then that copyIntoArray writes from an
 * offset and returns the next free index: offset 1 plus two elements gives 3, and a SubList
 * holding only "b" written at 3 gives 4.
 */
package immutable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegularImmutableListTest {
    @Test
    public void aListOfTwoHoldsThemAndCopiesThemAfterAnOffset() {
        ImmutableList<Object> list = new RegularImmutableList<>(new Object[]{"a", "b"});
        assertEquals(2, list.size());
        assertEquals("b", list.get(1));

        Object[] shared = {"x", null, null, null};
        assertEquals(3, list.copyIntoArray(shared, 1));
        assertEquals(4, new SubList<>(list, 1, 1).copyIntoArray(shared, 3));
        assertArrayEquals(new Object[]{"x", "a", "b", "b"}, shared);
    }
}
