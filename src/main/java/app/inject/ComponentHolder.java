package app.inject;

/**
 * Holds the component for the whole process. It stays null until something assigns it, so earlier
 * reads see null.
 */
public final class ComponentHolder {
    public static AppComponent instance;
}
