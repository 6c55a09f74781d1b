package providermodule;

/**
 * A stateless module handed to a repository factory; the int only tags the instance.
 */
public final class ProviderModule {
    public final int tag;

    public ProviderModule(int tag) {
        this.tag = tag;
    }
}
