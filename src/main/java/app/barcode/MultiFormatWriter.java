package app.barcode;

import java.util.Map;

import app.barcode.a_2;
import app.barcode.c_2;
import app.barcode.h_2;
import xa.j_2;
import xa.k_2;
import xa.l_2;

import z.i_2;

/**
 * This class encodes a String into a barcode.
 *
 */
public final class MultiFormatWriter implements BarcodeWriter {

  /**
   * This method will produce a barcode.
   *
   * @param contents The String to encode
   * @param format The format to use
   * @param width The image width
   * @param height The image height
   * @param hints Additional parameters that control the generation of the barcode
   * @throws IllegalArgumentException if a suitable encoder cannot be found for the given format
   */
  @Override
  public ua.b_2 encode(
      String contents, a_2 format, int width, int height, Map<c_2, ?> hints)
      throws h_2 {
    // A new encoder is built on every call; nothing is cached between calls.
    BarcodeWriter writer;
    // Cases are the ordinals of the format.
    switch (format.ordinal()) {
      case 0:
        writer = new i_2(7);
        break;
      case 1:
        writer = new xa.b_2();
        break;
      case 2:
        writer = new xa.f_2();
        break;
      case 3:
        writer = new xa.h_2();
        break;
      case 4:
        writer = new xa.d_2();
        break;
      case 5:
        writer = new x.d_2(5);
        break;
      case 6:
        writer = new k_2();
        break;
      case 7:
        writer = new j_2(0);
        break;
      case 8:
        writer = new l_2();
        break;
      case 10:
        writer = new s0.d_2(6);
        break;
      case 11:
        writer = new a0.e_2(8);
        break;
      case 14:
        writer = new l3.d_2(15);
        break;
      case 15:
        writer = new j_2(1);
        break;
      // Ordinals 9, 12, 13 and any above 15 end up here. Reordering the format enum silently
      // changes which encoder runs.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // Any h_2 thrown by the chosen encoder propagates unchanged.
    return writer.encode(contents, format, width, height, hints);
  }

}
