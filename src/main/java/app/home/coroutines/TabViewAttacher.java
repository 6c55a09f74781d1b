/*
 * Tab configuration strategy for TabLayoutMediator that gives each tab a custom view taken from a
 * supplied list by position. Both kind branches apply the same position mapping, and kind and the
 * list are fixed at construction.
 */
package app.home.coroutines;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenronix.us.ui.home.HomeFragment;

import java.util.List;

public final class TabViewAttacher implements TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;
    public final List<View> views;

    public TabViewAttacher(List list, int kind) {
        this.kind = kind;
        this.views = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 0:
                List<View> views = this.views;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                // Positions 0 to 3 take the view at the same index and any other position falls
                // back to index 0, so position 5 shows views.get(0); the list needs four entries
                // once position 3 occurs, or get throws IndexOutOfBoundsException.
                tab.setCustomView(position != 0 ? position != 1 ? position != 2 ? position != 3 ? views.get(0) : views.get(3) : views.get(2) : views.get(1) : views.get(0));
                return;
            default:
                List<View> reportViews = this.views;
                tab.setCustomView(position != 0 ? position != 1 ? position != 2 ? position != 3 ? reportViews.get(0) : reportViews.get(3) : reportViews.get(2) : reportViews.get(1) : reportViews.get(0));
                return;
        }
    }
}
