/*
 * Holds a static table that pairs profile, album, visitor, settings and language data classes with
 * a view holder class and a layout resource. The static initializer fills the table once, in the
 * order written, and getItems exposes it. Several data classes are paired with more than one
 * holder, so the data class alone does not identify an entry.
 */
package unnamed;

import com.netease.bae.profile.meta.ProfileLanguage;
import com.netease.bae.profile.meta.ProfileVisitorItem;
import com.netease.bae.profile.person.meta.AlbumRecord;
import com.netease.bae.profile.person.meta.PersonEvent;
import com.netease.bae.profile.person.meta.PersonParty;
import com.netease.bae.profile.person.meta.PersonPhoto;
import com.netease.bae.profile.person.meta.PersonTags;
import com.netease.bae.profile.person.meta.PersonUserBase;
import com.netease.bae.profile.person.meta.PersonUserInfo;
import com.netease.bae.profile.person.viewholder.PersonBaseItemViewHolder;
import com.netease.bae.profile.person.viewholder.PersonEventEmptyViewHolder;
import com.netease.bae.profile.person.viewholder.PersonEventMoreViewHolder;
import com.netease.bae.profile.person.viewholder.PersonEventTitleViewHolder;
import com.netease.bae.profile.person.viewholder.PersonPartyItemViewHolder;
import com.netease.bae.profile.person.viewholder.PersonPhotoItemViewHolder;
import com.netease.bae.profile.person.viewholder.PersonTagsItemViewHolder;
import com.netease.bae.profile.person.viewholder.PersonUserItemViewHolder;
import com.netease.bae.profile.person.viewholder.photos.AlbumPhotoEmptyVH;
import com.netease.bae.profile.person.viewholder.photos.AlbumPhotoNormalVH;
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta;
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta;
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta;
import com.netease.bae.profile.profileindex.vh.MineBannerViewHolder;
import com.netease.bae.profile.profileindex.vh.MineProfileHeaderViewHolder;
import com.netease.bae.profile.profileindex.vh.MineProfileItemViewHolder;
import com.netease.bae.profile.profileindex.vh.MineRewardViewHolder;
import com.netease.bae.profile.profileindex.vh.MineVipItemViewHolder;
import com.netease.bae.profile.setting.AppLanguageSettingViewHolder;
import com.netease.bae.profile.setting.AppSettingItemViewHolder;
import com.netease.bae.profile.setting.AppSettingLogoutViewHolder;
import com.netease.bae.profile.setting.fragment.ProfileLanguageViewHolder;
import com.netease.bae.profile.visitor.ProfileVisitorItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileViewRegistry {

    /**
     * This single list instance is shared by every caller of getItems, so an entry added or
     * removed anywhere is seen by all of them.
     */
    private static List<ClassPairKey> items = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so the order is the insertion order below unless a caller
     * changes it.
     */
    public static List<ClassPairKey> getItems() {
        return items;
    }

    static {
        // Each entry holds the data class, the view holder class and the layout id, in that order.
        items.add(new ClassPairKey(PersonParty.class, PersonPartyItemViewHolder.class, LayoutRes5.layout_item_person_party));
        items.add(new ClassPairKey(PersonUserBase.class, PersonBaseItemViewHolder.class, LayoutRes5.layout_item_person_baseinfo));
        items.add(new ClassPairKey(PersonTags.class, PersonTagsItemViewHolder.class, LayoutRes5.layout_item_person_tag));
        // PersonEvent has three entries, title here, more next and empty further down, each with
        // its own layout.
        items.add(new ClassPairKey(PersonEvent.class, PersonEventTitleViewHolder.class, LayoutRes5.layout_person_event_title));
        items.add(new ClassPairKey(PersonEvent.class, PersonEventMoreViewHolder.class, LayoutRes5.layout_person_event_more));
        items.add(new ClassPairKey(PersonUserInfo.class, PersonUserItemViewHolder.class, LayoutRes5.layout_item_person_user));
        // AlbumRecord maps to two holders, normal and empty photo, each with its own layout.
        items.add(new ClassPairKey(AlbumRecord.class, AlbumPhotoNormalVH.class, LayoutRes5.layout_album_photo_normal));
        items.add(new ClassPairKey(AlbumRecord.class, AlbumPhotoEmptyVH.class, LayoutRes5.layout_album_photo_empty));
        items.add(new ClassPairKey(PersonPhoto.class, PersonPhotoItemViewHolder.class, LayoutRes5.layout_person_item_photo));
        items.add(new ClassPairKey(PersonEvent.class, PersonEventEmptyViewHolder.class, LayoutRes5.layout_person_event_empty));


        // Visitor list items have a single holder.
        items.add(new ClassPairKey(ProfileVisitorItem.class, ProfileVisitorItemViewHolder.class, LayoutRes5.layout_profile_visitor_item));


        /**
         * mine profile start
         */
        items.add(new ClassPairKey(MineProfileUiMeta.class, MineProfileHeaderViewHolder.class, LayoutRes5.layout_mine_profile_header));
        // Together with the header entry just above, MineProfileUiMeta has five entries: header,
        // item, reward, vip and banner loop.
        items.add(new ClassPairKey(MineProfileUiMeta.class, MineProfileItemViewHolder.class, LayoutRes5.layout_mine_item));
        items.add(new ClassPairKey(MineProfileUiMeta.class, MineRewardViewHolder.class, LayoutRes5.layout_mine_reward));
        items.add(new ClassPairKey(MineProfileUiMeta.class, MineVipItemViewHolder.class, LayoutRes5.item_mineprofile_vip));
        items.add(new ClassPairKey(MineProfileUiMeta.class, MineBannerViewHolder.class, LayoutRes5.layout_activity_loop));
        /**
         * mine profile end
         */

        items.add(new ClassPairKey(AppSettingUiMeta.class, AppSettingLogoutViewHolder.class, LayoutRes5.layout_login_out));

        // The app-level language setting row and the per-profile language row use different data
        // classes.
        items.add(new ClassPairKey(AppLanguageSettingUiMeta.class, AppLanguageSettingViewHolder.class, LayoutRes5.layout_app_language_setting_item));
        items.add(new ClassPairKey(ProfileLanguage.class, ProfileLanguageViewHolder.class, LayoutRes5.layout_profile_language));
        // This is AppSettingUiMeta's second entry, after the logout entry above. As the final add,
        // the plain setting item comes after every other pairing.
        items.add(new ClassPairKey(AppSettingUiMeta.class, AppSettingItemViewHolder.class, LayoutRes5.layout_setting_item));
    }

}
