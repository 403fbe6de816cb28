/*
 * Connects a color tab layout to a gift page: a tab selection is passed, with its index, to the
 * page holder's static setup, and each tab view is built for its index by TabViewFactory.
 */
package unnamed;

import android.view.View;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.cloudmusic.ui.tab.listener.OnTabSelectedListener;
import com.netease.heatup.gift.impl.page.GiftPageHolder;

public final class GiftTabSelectedListener implements OnTabSelectedListener {
    public final GiftPageHolder page;

    public GiftTabSelectedListener(GiftPageHolder page) {
        this.page = page;
    }

    @Override
    public final void onTabSelected(ColorTabLayout.Tab tab, int index) {
        GiftPageHolder.setupTab(page, tab, index);
    }

    @Override
    public View getTabView(int index) {
        return TabViewFactory.createTabView(this, index);
    }
}
