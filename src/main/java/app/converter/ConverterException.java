package app.converter;

import com.google.gson.JsonParseException;

/**
 * A final subclass whose three constructors only pass the message and cause on to
 * JsonParseException.
 */
public final class ConverterException extends JsonParseException {
    private static final long serialVersionUID = 1L;

    public ConverterException(String message) {
        super(message);
    }

    public ConverterException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConverterException(Throwable cause) {
        super(cause);
    }
}
