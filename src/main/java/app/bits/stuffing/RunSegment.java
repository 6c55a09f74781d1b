package app.bits.stuffing;

import com.google.zxing.common.BitArray;

/**
 * A segment that writes either a run of text bytes behind length headers, or one value of a fixed
 * bit width.
 */
public final class RunSegment extends Segment {

  /** 0 writes a run of bytes from the text, any other value writes the offset as a plain value. */
  public final int mode;
  /** Start index of the run in the text, or the value to write. */
  public final short offset;
  /** Number of bytes in the run, or number of bits of the value. */
  public final short length;

  /**
   * offset and length are narrowed to short, so values above 32767 wrap to negative numbers.
   */
  public RunSegment(Segment parent, int offset, int length, int mode) {
    super(parent);
    this.mode = mode;
    this.offset = (short) offset;
    this.length = (short) length;
  }

  @Override
  public void writeBits(BitArray buffer, byte[] text) {
    switch (mode) {
      case 0:
        for (int i = 0; i < length; i++) {
          // length headers come before the first byte and, for runs up to 62 bytes, before byte 31
          if (i == 0 || (i == 31 && length <= 62)) {
            buffer.appendBits(31, 5);
            // Runs over 62 bytes get a single 16-bit header holding length - 31 (70 bytes gives
            // 39). Shorter runs split into 31 plus the rest (40 bytes gives 31, then 9 before byte
            // 31).
            if (length > 62) {
              buffer.appendBits(length - 31, 16);
            } else if (i == 0) {
              buffer.appendBits(Math.min(length, 31), 5);
            } else {
              buffer.appendBits(length - 31, 5);
            }
          }
          buffer.appendBits(text[offset + i], 8);
        }
        break;
      default:
        buffer.appendBits(offset, length);
        break;
    }
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0:
        // The end index is inclusive.
        return "<" + offset + "::" + (offset + length - 1) + ">";
      default:
        // The extra bit above the value keeps its leading zeros in the binary string: offset 5,
        // length 4 gives 10101, shown as 0101.
        int s = 1 << length;
        s = s | (offset & (s - 1));
        return "<" + Integer.toBinaryString(s).substring(1) + ">";
    }
  }
}
