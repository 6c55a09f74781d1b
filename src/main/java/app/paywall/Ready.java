/*
 * Shared stateless paywall state that the observer ignores entirely.
 */
package app.paywall;

public final class Ready extends PaywallState {
    public static final Ready INSTANCE = new Ready();

    public Ready() {
    }
}
