package modules;

/**
 * A stateless module handed to a repository factory; the int only tags the instance.
 */
public final class ReportsModule {
    public final int tag;

    public ReportsModule(int tag) {
        this.tag = tag;
    }
}
