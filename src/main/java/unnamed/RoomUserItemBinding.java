/*
 * Data binding for a room user row with avatar, nickname, family tag, medal, VIP icon, level,
 * badge, gift icon and subtitle. Four setters each store a value on the superclass, set a dirty
 * bit (profile 1, badge text 2, gift 4, subtitle 8), notify observers and request a rebind;
 * setVariable routes ids to them. executeBindings takes and clears the bits under a lock, derives
 * values and visibility, and writes only views whose inputs changed. Bit 0x10 (invalidate-all) is
 * part of every view-writing mask, so the first pass fills every view.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.cloudmusic.live.demo.databinding.RoomUserItemBaseBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.play.gift.meta.Gift;

public class RoomUserItemBinding extends RoomUserItemBaseBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Bits 1, 2, 4 and 8 track profile, badge text, gift and subtitle, and 0x10 is invalidate-all.
     * Higher bits are only ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;


    public RoomUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 10 views through their binding tags, with slot 0 as the root,
        // because there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }


    public void setSubtitle(@Nullable CharSequence subtitle) {
        super.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    public void setGift(@Nullable Gift gift) {
        super.gift = gift;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.gift);
        super.requestRebind();
    }


    public void setProfile(@Nullable Profile profile) {
        super.profile = profile;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock lets setters that run during this pass queue
            // their bits for the next pass.
            this.dirtyFlags = 0L;
        }

        Profile profile = super.profile;
        String newUser = super.badgeText;
        Gift gift = super.gift;
        CharSequence subtitle = super.subtitle;
        // These defaults apply when profile is null: not a room new user, null strings, visibility
        // 0 and level 0.
        boolean roomNewUser = false;
        int vipVisible = 0;
        String nickName = null;
        String familyTag = null;
        int familyTagVisible = 0;
        String medalImageUrl = null;
        int medalVisible = 0;
        String avatar = null;
        int newUserVisible = 0;
        String previewUrl = null;
        int level = 0;
        int shownLevel = 0;
        // Profile or invalidate-all: the profile fields are read once here, and a null profile
        // leaves them null or false.
        if ((dirtyFlags & 0x11L) != 0L) {
            if (profile != null) {
                roomNewUser = profile.isRoomNewUser();
                medalImageUrl = profile.getMedalImageUrl();
                nickName = profile.getNickName();
                familyTag = profile.getFamilyTag();
                avatar = profile.getAvatarImgUrl();
            }
            // Records which level branch applies on the local flags. Users who are not room new
            // users get 0x20, which gates reading the user level below.
            if ((dirtyFlags & 0x11L) != 0L) {
                if (roomNewUser) {
                    dirtyFlags |= 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
            }

            // The VIP icon is shown only for room new users and is otherwise GONE.
            vipVisible = roomNewUser ? View.VISIBLE : View.GONE;
            // TextUtils.isEmpty treats null and "" alike, so either value hides the medal or the
            // family tag.
            boolean medalEmpty = TextUtils.isEmpty(medalImageUrl);
            boolean familyTagEmpty = TextUtils.isEmpty(familyTag);
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= medalEmpty ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= familyTagEmpty ? 0x1000L : 0x800L;
            }
            medalVisible = medalEmpty ? View.GONE : View.VISIBLE;
            familyTagVisible = familyTagEmpty ? View.GONE : View.VISIBLE;
        }
        // Badge text or invalidate-all: a null or empty badge text hides badgeView.
        if ((dirtyFlags & 0x12L) != 0L) {
            boolean newUserEmpty = TextUtils.isEmpty(newUser);
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= newUserEmpty ? 0x400L : 0x200L;
            }
            newUserVisible = newUserEmpty ? View.GONE : View.VISIBLE;
        }
        // Gift or invalidate-all; a null gift leaves previewUrl null.
        if ((dirtyFlags & 0x14L) != 0L) {

            if (gift != null) {
                previewUrl = gift.previewUrl();
            }
        }
        // Set only when the profile pass ran for a user who is not a room new user, so new users
        // never read the level. A null profile or null UserLevel leaves level 0.
        if ((dirtyFlags & 0x20L) != 0L) {
            UserLevel userLevel = null;
            if (profile != null) {
                userLevel = profile.getUserLevel();
            }

            if (userLevel != null) {
                level = userLevel.getLevel();
            }
        }
        // Example: a room new user gets shownLevel 0 even with a level in the profile, while
        // another user with level 12 gets 12.
        if ((dirtyFlags & 0x11L) != 0L) {
            if (!roomNewUser) {
                shownLevel = level;
            }
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.badgeView, newUser);
            this.badgeView.setVisibility(newUserVisible);
        }
        // The backgrounds depend on no variable, so they are drawn only on invalidate-all. The
        // badge gets a white_20 fill with radius 2.0F and the root a black_30 fill with radius
        // 8.0F.
        if ((dirtyFlags & 0x10L) != 0L) {

            BindingUtils.setCommonBackground(this.badgeView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.badgeView, ColorResources4.white_20)), ShapeDsl.cornerRadius(2.0F));
            BindingUtils.setCommonBackground(this.root, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.root, ColorResources4.black_30)), ShapeDsl.cornerRadius(8.0F));
        }
        // Writes every profile-driven view from the values computed above. The medal image is
        // loaded at a fixed height of 12 dp converted to pixels.
        if ((dirtyFlags & 0x11L) != 0L) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatarView, avatar);
            this.familyTag.setVisibility(familyTagVisible);
            FamilyTagBindingsKt.bindFamilyTag(this.familyTag, familyTag);
            this.medalIconView.setVisibility(medalVisible);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.medalIconView, medalImageUrl, DimensionUtils.dpToPx(12f));
            this.vipIconView.setVisibility(vipVisible);
            TextViewBindingAdapter.setText(this.nickNameView, nickName);
            UserLevelBindings.setUserLevel(this.levelView, shownLevel);
        }
        // Gift or invalidate-all; the image adapter receives previewUrl even when it is null.
        if ((dirtyFlags & 0x14L) != 0L) {

            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.giftIconView, previewUrl);
        }
        // Subtitle or invalidate-all.
        if ((dirtyFlags & 0x18L) != 0L) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    public void setBadgeText(@Nullable String badgeText) {
        super.badgeText = badgeText;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.badgeText);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10 alone. Because every view-writing mask includes
            // 0x10, the next pass rewrites all views and both backgrounds.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids not listed return false. The text id is routed to the subtitle, matching the
        // notification setSubtitle sends.
        boolean variableSet = true;
        if (BindingIds.profile == variableId) {
            setProfile((Profile) value);

        } else if (BindingIds.badgeText == variableId) {
            setBadgeText((String) value);

        } else if (BindingIds.gift == variableId) {
            setGift((Gift) value);

        } else if (BindingIds.text == variableId) {
            setSubtitle((CharSequence) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RoomUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout. Slots 1 to 9 are cast to the child view types in
        // the order the superclass constructor expects them.
        super(bindingComponent, root, 0, (TextView) bindings[3]
                , (AvatarImage) bindings[1], (FamilyTagView) bindings[6], (CommonSimpleDraweeView) bindings[9], (CommonSimpleDraweeView) bindings[7]
                , (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[8], (UserLevelView) bindings[4]);
        this.badgeView.setTag(null);
        this.avatarView.setTag(null);
        this.familyTag.setTag(null);
        this.giftIconView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.medalIconView.setTag(null);
        this.vipIconView.setTag(null);
        this.nickNameView.setTag(null);
        this.subtitleView.setTag(null);
        this.levelView.setTag(null);
        setRootTag(root);

        // Sets invalidate-all so that the first executeBindings fills every view.
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

}
