package app.converter;

/**
 * A final subclass whose three constructors only pass the message and cause on to
 * BaseConverterException.
 */
public final class ConverterException extends BaseConverterException {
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
