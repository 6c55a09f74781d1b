/*
 * Sets an image view's drawable from getDrawableCompat, passing the number's int value and the
 * given context.
 */
package app.ui.click;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import v7.ReportUtilsKt;

public final class ZodiacIconHelper {
    public static void setIconDrawable(Number resource, Context context, AppCompatImageView imageView) {
        imageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, resource.intValue()));
    }
}
