package app.bits.stuffing;

import com.google.zxing.common.BitArray;

/**
 * Base of the encoder's segments, each linked to the one before it. ZXing's own (aztec Token) is
 * package-private, so RunSegment cannot extend it.
 */
public abstract class Segment {
  public final Segment previous;

  public Segment(Segment previous) {
    this.previous = previous;
  }

  public abstract void writeBits(BitArray buffer, byte[] text);
}
