/*
 * Returns the coroutine scope bound to a HomeFragment's view lifecycle, so launched work is
 * cancelled with the view; getViewLifecycleOwner throws while no view exists.
 */
package app.home.coroutines;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zenronix.us.ui.home.HomeFragment;

public final class HomeScopeUtils {
    public static LifecycleCoroutineScope viewLifecycleScope(HomeFragment homeFragment, String str) {
        LifecycleOwner owner = homeFragment.getViewLifecycleOwner();
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
