package unnamed;

import android.view.View;

import com.netease.appcommon.picker.ImagePickerHeadPlugin;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.cloudmusic.ui.tab.TabMediator;

import java.util.List;

/**
 * Tab callback that holds a list of items: TabViewFactory builds tab views from this callback and
 * the position, and a selected tab hands the list, the tab and its position to
 * ImagePickerHeadPlugin.bindTab.
 */
public final class TabSelectedListener implements TabMediator.TabCallback {
    private final List items;

    @Override
    public View createTabView(int i) {
        return TabViewFactory.createTabView(this, i);
    }

    public TabSelectedListener(List list) {
        this.items = list;
    }

    @Override
    public final void onTabSelected(ColorTabLayout.Tab tab, int i) {
        ImagePickerHeadPlugin.bindTab(this.items, tab, i);
    }
}
