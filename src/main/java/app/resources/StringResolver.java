/*
 * Resolves string and string-array resources through the Context it holds.
 */
package app.resources;

import android.content.Context;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String getString(int resId) {
        String string = this.context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(id)");

        return string;
    }

    /**
     * Returns the array's strings as a list in resource order.
     */
    public final List<String> getStringArray(int resId) {
        String[] array = this.context.getResources().getStringArray(resId);
        Intrinsics.checkNotNullExpressionValue(array, "context.resources.getStringArray(id)");
        return ArraysKt.toList(array);
    }

}
