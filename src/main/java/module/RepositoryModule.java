package module;

/**
 * A stateless module handed to a repository factory; the int only tags the instance.
 */
public final class RepositoryModule {
    public final int tag;

    public RepositoryModule(int tag) {
        this.tag = tag;
    }
}
