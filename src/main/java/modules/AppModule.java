package modules;

/**
 * A stateless module handed to a repository factory; the int only tags the instance.
 */
public final class AppModule {
    public final int tag;

    public AppModule(int tag) {
        this.tag = tag;
    }
}
