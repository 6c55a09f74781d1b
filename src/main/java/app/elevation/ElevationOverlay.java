/*
 * Applies an overlay to a color when the theme enables elevation overlays and the color, ignoring
 * its alpha, is the theme's surface color. The constructor reads the flag, overlay color, surface
 * color and screen density from the context once. applyOverlay then turns an elevation into a
 * fraction and passes it to AppUtilsKt.applyAlpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.zenronix.us.R;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;
import v7.AppUtilsKt;

public class ElevationOverlay {
    public final boolean enabled;
    public final int overlayColor;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlay(Context context){
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = AppUtilsKt.resolveAttrData(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = AppUtilsKt.resolveAttrData(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the input color unchanged unless the flag is on and the color's opaque form equals
     * surfaceColor; the original alpha is put back on the result.
     */
    public int applyOverlay(int color, float elevation) {
        if (enabled && ColorUtils.setAlphaComponent(color, 255) == surfaceColor) {
            // Overlay strength grows logarithmically with elevation, capped at 100%.
            float fraction = 0.0f;
            if (!(density <= 0.0f))
            {
                if (!(elevation <= 0.0f)) {
                    float logValue = (float) Math.log1p(elevation / density);
                    // With density 2 and elevation 8: log1p(4) is about 1.609, times 4.5 plus 2
                    // gives 9.24, so fraction is 0.0924. Zero or negative density or elevation
                    // leaves fraction at 0.
                    fraction = Math.min((logValue * 4.5f + 2.0f) / 100.0f, 1.0f);
                }
            }

            int alpha = Color.alpha(color);
            int opaque = ColorUtils.setAlphaComponent(color, 255);
            int layered = AppUtilsKt.applyAlpha(opaque, overlayColor, fraction);
            color = ColorUtils.setAlphaComponent(layered, alpha);
        }
        return color;
    }
}
