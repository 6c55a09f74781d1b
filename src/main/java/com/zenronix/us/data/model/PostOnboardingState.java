/*
 * Enum with three constants and no fields or methods of its own.
 */
package com.zenronix.us.data.model;

public enum PostOnboardingState {
    STATE_1,
    STATE_2,
    STATE_3
}
