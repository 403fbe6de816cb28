/*
 * Adapts a BeautyDialogFragment to the tab mediator's configurator callbacks. Configuring a tab is
 * passed to a static fragment method along with this listener's fragment. Tab views come from
 * TabViewFactory, which receives this listener.
 */
package unnamed;

import android.view.View;

import com.netease.bae.message.impl.vchat.beauty.BeautyDialogFragment;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;

public final class BeautyTabListener implements com.netease.cloudmusic.ui.tab.ColorTabMediator.TabConfigurator {
    public final BeautyDialogFragment fragment;

    public BeautyTabListener(BeautyDialogFragment f) {
        fragment = f;
    }


    @Override
    public final void onConfigureTab(ColorTabLayout.Tab tab, int position) {

        BeautyDialogFragment.onUnselectedTabCreate(this.fragment, tab, position);
    }


    @Override
    public View createTabView(int position) {
        return TabViewFactory.createTabView(this, position);
    }
}
