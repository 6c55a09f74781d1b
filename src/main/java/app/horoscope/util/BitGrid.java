/*
 * Holds either a rows-by-columns byte grid (built with sizes) or a circular object buffer (built
 * with no arguments), with kind recording which. Every accessor casts cells to one array type, so
 * a grid method called on a buffer, or expand called on a grid, throws ClassCastException.
 */
package app.horoscope.util;

/**
 * Byte grid; the no-argument constructor instead sets up a growable object buffer.
 */
public class BitGrid {

    // 0 for a byte grid, 1 for an object buffer
    public final int kind;
    public Object cells;
    public int columns;
    public int rows;

    public BitGrid(int columns, int rows) {
        this.kind = 0;
        this.cells = new byte[rows][columns];
        this.columns = columns;
        this.rows = rows;
    }

    public BitGrid() {
        this.kind = 1;
        this.cells = new Object[16];
    }

    public byte getCell(int x, int y) {
        return ((byte[][]) this.cells)[y][x];
    }

    public void setCell(int x, int y, int value) {
        ((byte[][]) this.cells)[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean set) {
        ((byte[][]) this.cells)[y][x] = (byte) (set ? 1 : 0);
    }

    // Doubles the object buffer, moving the wrapped-around part behind the rest
    public void expand() {
        Object[] oldCells = (Object[]) this.cells;
        int length = oldCells.length;
        Object[] newCells = new Object[length << 1];
        // In buffer mode, columns holds the head index. With length 16 and head 5, old[5..16)
        // moves to new[0..11) and old[0..5) to new[11..16); head then resets to 0 and rows takes
        // the old length.
        kotlin.collections.ArraysKt.copyInto(oldCells, newCells, 0, this.columns, length);
        kotlin.collections.ArraysKt.copyInto((Object[]) this.cells, newCells, ((Object[]) this.cells).length - this.columns, 0, this.columns);
        this.cells = newCells;
        this.columns = 0;
        this.rows = length;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                StringBuilder sb = new StringBuilder((this.rows * 2 * this.columns) + 2);
                for (int rowIndex = 0; rowIndex < this.rows; rowIndex++) {
                    byte[] row = ((byte[][]) this.cells)[rowIndex];
                    for (int columnIndex = 0; columnIndex < this.columns; columnIndex++) {
                        byte cell = row[columnIndex];
                        // Only 0 and 1 print as digits; any other value prints as two spaces, so
                        // each cell still takes two characters.
                        sb.append(cell != 0 ? cell != 1 ? "  " : " 1" : " 0");
                    }
                    sb.append('\n');
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

}
