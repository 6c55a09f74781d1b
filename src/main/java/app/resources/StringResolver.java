package app.resources;

import android.content.Context;

import java.util.List;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        z8.e_2.j(context, "context");
        this.context = context;
    }

    public final String getString(int resId) {
        String string = this.context.getString(resId);
        z8.e_2.i(string, "context.getString(id)");

        return string;
    }

    /**
     * Unknown resource ids throw Resources.NotFoundException from getStringArray. The result is
     * returned as a List.
     */
    public final List<String> getStringArray2(int resId) {
        String[] array = this.context.getResources().getStringArray(resId);
        z8.e_2.i(array, "context.resources.getStringArray(id)");
        return id.d_2.T(array);
    }

}
