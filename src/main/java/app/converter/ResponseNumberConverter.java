package app.converter;

import com.google.gson.stream.JsonReader;

/**
 * Reads one numeric value from the JsonReader and returns it as a Number.
 */
public interface ResponseNumberConverter {
    Number toNumber(JsonReader reader);
}
