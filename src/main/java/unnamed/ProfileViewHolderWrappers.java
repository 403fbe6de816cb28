package unnamed;

import com.netease.bae.home.impl.HomeViewHolder;
import com.netease.bae.home.impl.meta.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home module's holders with their layouts, read by ViewHolderResourceConfig.
 */
public class ProfileViewHolderWrappers {

    private static List<ClassPairKey> wrappers = new ArrayList<>();
    static {
        wrappers.add(new ClassPairKey(HomeItem.class, HomeViewHolder.class, LayoutRes4.biz_home_item));
    }

    public static List<ClassPairKey> getWrappers() {
        return wrappers;
    }
}
