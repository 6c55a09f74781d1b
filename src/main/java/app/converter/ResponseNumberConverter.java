package app.converter;

import reader.ValueReader;

/**
 * Reads one numeric value from the ValueReader and returns it as a Number.
 */
public interface ResponseNumberConverter {
    Number toNumber(ValueReader reader);
}
