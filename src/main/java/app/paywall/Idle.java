/*
 * Shared stateless paywall state; the observer leaves the paywall when it arrives.
 */
package app.paywall;

public final class Idle extends PaywallState {
    public static final Idle INSTANCE = new Idle();

    public Idle() {
    }
}
