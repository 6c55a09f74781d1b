/*
 * Contract that turns an annotation container and a target type into a Gson JsonElement, using the
 * serialization context.
 */
package app.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public interface ConverterFactory<T> {
    JsonElement createConverter(T annotationContainer, Type targetType, JsonSerializationContext context);
}
