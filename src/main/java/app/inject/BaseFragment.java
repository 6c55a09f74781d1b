package app.inject;

/**
 * The component's second, stateless module; App builds the component without it.
 */
public final class BaseFragment {
}
