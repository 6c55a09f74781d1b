package app.converter;

import java.lang.reflect.Type;

/**
 * Builds a Converter for the target type from the annotations held by the given container.
 */
public interface ConverterFactory<T> {
    Converter createConverter(T annotationContainer, Type targetType, ConverterContext context);
}
