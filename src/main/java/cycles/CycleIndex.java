package cycles;

/** Maps a biorhythm cycle (1 emotional, 2 physical, 3 intellectual) to its row index 0..2. */
public final class CycleIndex {
    private CycleIndex() {
    }

    public static int index(int cycle) {
        return cycle - 1;
    }
}
