package app.inject;

/**
 * Holds the component for the whole process. It stays null until something assigns it, so earlier
 * reads see null.
 */
public final class ComponentHolder {
    public static AppComponent instance;
    // App assigns both; Java and Kotlin callers read appComponent, PaywallViewModel instance.
    public static AppComponent appComponent;
}
