package app.barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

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
  public BitMatrix encode(
      String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
      throws WriterException {
    // A new encoder is built on every call; nothing is cached between calls.
    Writer writer;
    // Cases are the ordinals of the format.
    switch (format.ordinal()) {
      case 0:
        writer = new AztecWriter();
        break;
      case 1:
        writer = new CodaBarWriter();
        break;
      case 2:
        writer = new Code39Writer();
        break;
      case 3:
        writer = new Code93Writer();
        break;
      case 4:
        writer = new Code128Writer();
        break;
      case 5:
        writer = new DataMatrixWriter();
        break;
      case 6:
        writer = new EAN8Writer();
        break;
      case 7:
        writer = new EAN13Writer();
        break;
      case 8:
        writer = new ITFWriter();
        break;
      case 10:
        writer = new PDF417Writer();
        break;
      case 11:
        writer = new QRCodeWriter();
        break;
      case 14:
        writer = new UPCAWriter();
        break;
      case 15:
        writer = new UPCEWriter();
        break;
      // Ordinals 9, 12, 13 and any above 15 end up here. Reordering the format enum silently
      // changes which encoder runs.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // Any WriterException thrown by the chosen encoder propagates unchanged.
    return writer.encode(contents, format, width, height, hints);
  }

}
