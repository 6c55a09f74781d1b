package app.barcode;

import java.util.Map;

import app.barcode.a_2;
import app.barcode.c_2;
import app.barcode.h_2;

/**
 * Encodes contents into a barcode image.
 */
public interface BarcodeWriter {

  /**
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param hints Additional parameters to supply to the encoder
   * @return the encoded barcode image
   */
  ua.b_2 encode(
      String contents, a_2 format, int width, int height, Map<c_2, ?> hints)
      throws h_2;
}
