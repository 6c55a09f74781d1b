package app.error;

import javax.annotation.CheckForNull;

/**
 * Like regular {@link java.lang.RuntimeException}, but allows null message.
 */
public final class NullableMessageException extends RuntimeException {
  /**
   * A null message is allowed; getMessage() then returns null.
   */
  public NullableMessageException(@CheckForNull String message) {
    super(message);
  }
}
