/*
 * Paywall state for an error; the observer responds by leaving the paywall.
 */
package app.paywall;

public final class Failure extends PaywallState {

    public Failure(Throwable throwable) {}
}
