/*
 * An OkHttp AndroidSocketAdapter built from the socket class alone; the constructor passes only
 * its first class argument to the superclass.
 */
package app.tls;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class StandardAndroidSocketAdapter extends AndroidSocketAdapter {
    /**
     * Shared companion, created with a null DefaultConstructorMarker.
     */
    public static final Companion defaultFactory = new Companion(null);

    public StandardAndroidSocketAdapter(Class<? super SSLSocket> cls, Class<? super SSLSocketFactory> cls2, Class<?> cls3) throws NoSuchMethodException {
        super(cls);
    }

    /**
     * Empty holder with nothing to build; its constructor ignores the marker argument, which is
     * why the shared instance can pass null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
