package app.bits.stuffing;

import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.reedsolomon.GenericGF;

/**
 * Adds Reed-Solomon error correction words and bit stuffing to binary data, and draws the
 * reference pattern of the code.
 */
public final class BitStuffer {

  /**
   * The entries are only 4, 6, 8, 10 or 12, the word sizes that stuffWithParity accepts.
   */
  public static final int[] wordSizes =
      new int[] {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

  /**
   * Appends Reed-Solomon error correction words to the data.
   *
   * @param input the data to stuff into the code
   * @param totalSize number of bits
   * @param wordSize size of one code word in bits
   * @return the bits with stuffed error correction codes
   */
  public static BitArray stuffWithParity(BitArray input, int totalSize, int wordSize) {
    // Trailing input bits that do not fill a whole word are dropped. The data must fit in
    // totalSize / wordSize words, or the array store below fails.
    int dataCodewords = input.getSize() / wordSize;
    GenericGF field;
    switch (wordSize) {
      case 4:
        field = GenericGF.AZTEC_PARAM;
        break;
      case 6:
        field = GenericGF.AZTEC_DATA_6;
        break;
      case 8:
        field = GenericGF.AZTEC_DATA_8;
        break;
      case 10:
        field = GenericGF.AZTEC_DATA_10;
        break;
      case 12:
        field = GenericGF.AZTEC_DATA_12;
        break;
      default:
        throw new IllegalArgumentException("Unsupported word size " + wordSize);
    }
    ReedSolomonEncoder rsCodec = new ReedSolomonEncoder(field);
    int[] dataBits =
        new int[totalSize / wordSize]; // data words followed by the error correction words
    for (int i = 0; i < dataCodewords; i++) {
      int pos = 0;
      for (int j = 0; j < wordSize; j++) {
        boolean value = input.get(i * wordSize + j);
        if (value) {
          // most significant bit first
          int y = wordSize - j - 1;
          int offset = 1 << y;
          pos |= offset;
        }
      }
      dataBits[i] = pos;
    }

    // fills the trailing words with the error correction words
    rsCodec.encode(dataBits, dataBits.length - dataCodewords);

    // Leftover bits become leading zeros: totalSize 100 with 8-bit words gives 12 words and 4 zero
    // bits.
    int stuffSize = totalSize % wordSize;

    BitArray output = new BitArray();
    output.appendBits(0, stuffSize); // leading zero bits up to totalSize
    for (int dataBit : dataBits) {
      output.appendBits(dataBit, wordSize);
    }

    return output;
  }
  /**
   * Modifies the bits word by word: when the first wordBits - 1 bits of a word are all ones, the
   * last bit is written as 0; when they are all zeros, it is written as 1. In both cases the
   * replaced bit is read again as the start of the next word.
   *
   * @param input the data to stuff into the code
   * @param wordBits size of one word in bits
   * @return the stuffed bits
   */
  public static BitArray stuffBits(BitArray input, int wordBits) {
    BitArray res = new BitArray();
    int inSize = input.getSize();
    // This masks every bit but the last: 62 (111110) for 6-bit words.
    int markerBits = (1 << wordBits) - 2;
    int dataPos = 0;
    int word = 0;
    // The output is always a whole number of words.
    while (dataPos < inSize) {
      for (int j = 0; j < wordBits; j++) {
        // bits past the end count as ones
        boolean bitValue = dataPos + j >= inSize || input.get(dataPos + j);
        if (bitValue) {
          // most significant bit first
          int y = wordBits - 1 - j;
          int offset = 1 << y;
          word |= offset;
        }
      }
      if ((word & markerBits) == markerBits) {
        res.appendBits(word & markerBits, wordBits); // write 0 as the last bit
        // With the add below, the position moves by wordBits - 1, so the replaced input bit is
        // read again as the start of the next word.
        dataPos--;
      } else if ((word & markerBits) == 0) {
        word |= 1; // write 1 as the last bit
        res.appendBits(word, wordBits);
        dataPos--;
      } else {
        res.appendBits(word, wordBits);
      }
      word = 0;
      dataPos += wordBits;
    }
    return res;
  }

  /**
   * Draws squares of radius 0, 2, 4 and so on, below step, around (side, side). Both side - step
   * and side + step must lie inside the image.
   */
  public static void drawReferenceGrid(BitMatrix image, int side, int step) {
    // concentric squares around the center
    for (int i = 0; i < step; i += 2) {
      for (int j = side - i; j <= side + i; j++) {
        image.set(j, side - i);
        image.set(j, side + i);
        image.set(side - i, j);
        image.set(side + i, j);
      }
    }
    // orientation marks in one corner
    image.set(side - step, side - step);
    image.set(side - step + 1, side - step);
    image.set(side - step, side - step + 1);
    // orientation marks in the other corners
    image.set(side + step, side - step);
    image.set(side + step, side - step + 1);
    image.set(side + step, side + step - 1);
  }
}
