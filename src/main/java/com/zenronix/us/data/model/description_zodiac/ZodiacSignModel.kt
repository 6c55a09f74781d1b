/*
 * Holds one description string in a var, so it can be reassigned after construction.
 */
package com.zenronix.us.data.model.description_zodiac

data class ZodiacSignModel(
    var description: String
)
