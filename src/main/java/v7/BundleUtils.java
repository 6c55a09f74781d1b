package v7;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** The Java form of core-ktx's bundleOf for one int value. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(String key, int value) {
        return BundleKt.bundleOf(new Pair<>(key, value));
    }
}
