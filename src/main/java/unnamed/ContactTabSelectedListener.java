/*
 * Tab configuration strategy for the contact tabs. Per-tab setup is delegated to
 * ContactTabFragment.configureTabItem with the held fragment, and tab views are built by
 * TabViewFactory, which receives this strategy and the index.
 */
package unnamed;

import android.view.View;

import com.netease.bae.main.fragment.ContactTabFragment;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.cloudmusic.ui.tab.mediator.TabConfigurationStrategy;

public final class ContactTabSelectedListener implements TabConfigurationStrategy {

    public final ContactTabFragment fragment;

    public ContactTabSelectedListener(ContactTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configureTab(ColorTabLayout.Tab tab, int position) {
        ContactTabFragment.configureTabItem(fragment, tab, position);
    }

    @Override
    public View getTabView(int i) {
        return TabViewFactory.createTabView(this, i);
    }
}
