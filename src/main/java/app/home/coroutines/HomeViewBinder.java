/*
 * Gives an image view a HomeClickListener carrying the sign number, then returns the fragment's
 * cached view whose id is passed as dialogTitle.
 */
package app.home.coroutines;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenronix.us.ui.home.HomeFragment;

public final class HomeViewBinder {
    public static View bindClick(HomeFragment homeFragment, int signInt, AppCompatImageView imageView, int dialogTitle) {
        imageView.setOnClickListener(new HomeClickListener(homeFragment, signInt));
        return homeFragment.findCachedView(dialogTitle);
    }

}
