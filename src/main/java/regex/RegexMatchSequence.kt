package regex

/**
 * Splits input into the ranges between matches; getNextMatch returns the index and length of a
 * match searched from the given position, or null.
 */
class RegexMatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: CharSequence.(Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        /**
         * The position from which the next search will start.
         * Position after the last match, or +1 if last match was empty.
         * -1 means "finished".
         */
        private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)

        /** Start of the next step match (and first character after the previous match). */
        private var matchStart: Int = nextSearchIndex

        /** Next range to return, or `null` if it is not calculated yet or there are no more items. */
        private var nextItem: IntRange? = null
        private var state = -1 // -1 means not yet calculated; 0 means done; 1 means next item is not null

        private var matchCount: Int = 0

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                state = 0
                nextItem = null
            } else {
                // With a positive limit, the limit-th range takes the rest of the input. Example:
                // limit 2 on "a,b,c" split at "," gives 0..0 and 2..4.
                if (limit > 0 && ++matchCount >= limit || nextSearchIndex > input.length) {
                    state = 1
                    // The tail after the last match is the final range; it is empty when the input
                    // ends with a match.
                    nextItem = matchStart..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = input.getNextMatch(nextSearchIndex)
                    if (match == null) {
                        state = 1
                        nextItem = matchStart..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = matchStart until index
                        matchStart = index + length
                        // An empty match moves the search on by one so it is not found again,
                        // while matchStart stays put so no character is skipped.
                        nextSearchIndex = matchStart + (if (length == 0) 1 else 0)
                        state = 1
                    }
                }
            }
        }

        override fun next(): IntRange {
            if (state == -1)
                calcNext()

            if (state == 0)
                throw NoSuchElementException()
            // State 1 means calcNext has just set nextItem.
            val result = nextItem as IntRange
            nextItem = null
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calcNext()
            return state == 1
        }
    }
}
