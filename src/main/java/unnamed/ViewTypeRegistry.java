/*
 * Static table pairing each item data class with the view holder class and layout that render it;
 * its two entries are added when the class loads.
 */
package unnamed;

import com.netease.bae.user.page.fragment.LoginSelectCountryQueryViewHolder;
import com.netease.bae.user.page.widget.countrycode.CountryCalling;
import com.netease.bae.user.task.meta.Mission;
import com.netease.bae.user.task.ui.MissionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ViewTypeRegistry {

    private static List<ClassPairKey> registry = new ArrayList<>();

    static {
        registry.add(new ClassPairKey(CountryCalling.class, LoginSelectCountryQueryViewHolder.class, UserLayouts.layout_user_login_country_calling_code_normal));
        registry.add(new ClassPairKey(Mission.class, MissionViewHolder.class, UserLayouts.item_mission_info));
    }

    public static List<ClassPairKey> getRegistry() {
        // Returns the shared list itself, so an entry added by any caller is seen by all callers.
        return registry;
    }

}
