/*
 * A Runnable that, when run, reads the AppHolder from the host's c field and posts a new q3.l_2
 * built from itself to that holder's container dispatcher.
 */
package v7;

public final class DelayedDispatch implements Runnable {
    public final androidx.appcompat.widget.m_2 host;
    public final long startMillis;
    public final long endMillis;

    public DelayedDispatch(androidx.appcompat.widget.m_2 host, long startMillis, long endMillis) {
        this.host = host;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void run() {
        AppHolder app = (AppHolder) host.c;
        app.container.getDispatcher().post(new q3.l_2(this));
    }
}
