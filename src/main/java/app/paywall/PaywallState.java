/*
 * Base type for every paywall UI state; the marker constructor only delegates to the no-argument
 * one.
 */
package app.paywall;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PaywallState {
    public PaywallState() {
    }


    public PaywallState(DefaultConstructorMarker marker) {
        this();
    }
}
