package app.home.coroutines;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zenronix.us.ui.home.HomeFragment;

public final class HomeScopeUtils {
    /**
     * The scope comes from the LifecycleOwner the fragment supplies, and str is not read.
     */
    public static LifecycleCoroutineScope getViewLifecycleScope(HomeFragment homeFragment, String str) {
        LifecycleOwner owner = homeFragment.w();
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
