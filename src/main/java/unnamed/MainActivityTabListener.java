/*
 * Adapts a MainActivity to ColorTabMediator.TabBinder. Tab selection is forwarded to the static
 * MainActivity.bindTabView with the stored activity, and tab view creation goes to TabViewFactory
 * with this listener.
 */
package unnamed;

import android.view.View;

import com.netease.bae.MainActivity;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.cloudmusic.ui.tab.ColorTabMediator;

public final class MainActivityTabListener implements ColorTabMediator.TabBinder {

    public final MainActivity activity;

    public MainActivityTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(ColorTabLayout.Tab tab, int i) {
        MainActivity.bindTabView(this.activity, tab, i);
    }

    @Override
    public View createTabView(int i) {
        return TabViewFactory.createTabView(this, i);
    }
}
