package cycles;

/** The row of a biorhythm cycle: 1 emotional, 2 physical, 3 intellectual give 0, 1, 2. */
public final class CycleIndex {
    private CycleIndex() {
    }

    public static int index(int cycle) {
        return cycle - 1;
    }
}
