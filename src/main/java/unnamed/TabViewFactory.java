/*
 * createTabView ignores the tab and position and always returns null, so callers need a fallback
 * when no view is supplied.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public final class TabViewFactory {

    /**
     * 创建TabView
     * @return <code>null</code>
     */
    @Nullable
    public static View createTabView(com.netease.cloudmusic.ui.tab.TabItems.Tab tab, int position) {
        return null;
    }
}
