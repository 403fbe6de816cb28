/*
 * Builds a fixed list of item class, holder class and layout triples once, when the class loads,
 * and hands that same list to every caller of getWrappers.
 */
package unnamed;

import com.netease.bae.home.impl.HomeViewHolder;
import com.netease.bae.home.impl.meta.HomeItem;
import com.netease.bae.home.impl.plugins.HomeEntrancePartyViewHolder;
import com.netease.bae.home.impl.plugins.HomeEntranceViewHolder;
import com.netease.bae.home.impl.widget.HomeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The home module's holders with their layouts, read by ViewHolderResourceConfig.
 */
public class ProfileViewHolderWrappers {

    /**
     * HomeEntry is paired with two holders, each with its own layout.
     */
    private static List<ClassPairKey> wrappers = new ArrayList<>();
    static {
        wrappers.add(new ClassPairKey(HomeItem.class, HomeViewHolder.class, LayoutRes4.biz_home_item));
        wrappers.add(new ClassPairKey(HomeEntry.class, HomeEntranceViewHolder.class, LayoutRes4.biz_home_header_item2));
        wrappers.add(new ClassPairKey(HomeEntry.class, HomeEntrancePartyViewHolder.class, LayoutRes4.biz_home_header_item_party));
    }

    /**
     * Returns the field itself, not a copy.
     */
    public static List<ClassPairKey> getWrappers() {
        return wrappers;
    }
}
