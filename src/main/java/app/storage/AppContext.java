/*
 * Wraps an Android Context in one final field for other code to share.
 */
package app.storage;

import android.content.Context;

public final class AppContext {
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
