package pool;

/**
 * A stateless module handed to the paywall factories; the int only tags the instance.
 */
public final class ObjectPool {
    public final int tag;

    public ObjectPool(int tag) {
        this.tag = tag;
    }
}
