/*
 * Parses a block of header lines until the first empty line, with a single length budget shared by
 * every readLine call on this instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.network.headers

import java.io.EOFException
import okhttp3.Headers
import okio.BufferedSource

internal class HeaderReader(
  val source: BufferedSource
) {
  /** Number of bytes we can read before it's an error. */
  private var bytesRemaining = 256L * 1024L

  @Throws(EOFException::class)
  fun readHeaders(): Headers {
    val result = Headers.Builder()
    while (true) {
      val line = readLine()
      if (line.isEmpty()) break
      result.addLenient(line)
    }
    return result.build()
  }

  @Throws(EOFException::class)
  fun readLine(): String {
    // Throws EOFException when the source ends, or when no line end appears within the remaining
    // budget.
    val result = source.readUtf8LineStrict(bytesRemaining)
    bytesRemaining -= result.length.toLong()
    return result
  }
}
