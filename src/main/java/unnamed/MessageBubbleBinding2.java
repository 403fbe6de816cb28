/*
 * Binds a user-info layout to six variables: a Profile, family-member and online flags, a Dressup
 * and two strings. Each setter stores its value, ORs its own bit into dirtyFlags under the
 * instance lock and requests a rebind; invalidateAll sets bit 0x40 instead, and that bit is part
 * of every group mask. executeBindings takes and clears the flags, derives visibilities and URLs
 * only for the groups whose bits are set, then writes to only those views. Higher bits set during
 * that pass only record branch choices in the local copy, and a few of them gate later lookups
 * such as the user level and noble rank.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.dress.DressExtend;
import com.netease.bae.user.dress.Dressup;
import com.netease.bae.user.i.meta.Noble;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

public class MessageBubbleBinding2 extends ChatRoomUserInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // These five views are located by ID and stored at indices 16 to 20 of the bindings array;
        // indices 0 to 15 are the views whose tags the constructor resets.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds5.newBubbleView, 16);
        viewIds.put(ViewIds5.msg_layout, 17);
        viewIds.put(ViewIds5.tagContainer, 18);
        viewIds.put(ViewIds5.contentContainer, 19);
        viewIds.put(ViewIds5.topBarrier, 20);
    }
    @NonNull
    private final View bubbleOverlay;
    @NonNull
    private final SimpleDraweeView middleBottomDecor;
    @NonNull
    private final SimpleDraweeView rightDecor;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any binding pass; bits 0x1 to 0x20 belong to the six setters.
     */
    private long dirtyFlags = -1L;

    public MessageBubbleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each index 0 to 20 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIds));
    }
    private MessageBubbleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (AvatarImage) bindings[2]
                , (SimpleDraweeView) bindings[1]
                , (ConstraintLayout) bindings[19]
                , (FamilyTagView) bindings[7]
                , (SimpleDraweeView) bindings[12]
                , (CommonSimpleDraweeView) bindings[9]
                , (ConstraintLayout) bindings[17]
                , (View) bindings[16]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (NobleLevelView) bindings[8]
                , (SimpleDraweeView) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[11]
                , (HorizontalScrollView) bindings[18]
                , (Barrier) bindings[20]
                , (UserLevelView) bindings[5]
                );
        // The sixteen views taken from indices 0 to 15 have their tags reset to null;
        // bubbleOverlay, middleBottomDecor and rightDecor are not parameters of the parent
        // constructor, so they are read from indices 10, 14 and 15 here.
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.badgeImage.setTag(null);
        this.familyTag.setTag(null);
        this.frameImage.setTag(null);
        this.bubbleOverlay = (View) bindings[10];
        this.bubbleOverlay.setTag(null);
        this.middleBottomDecor = (SimpleDraweeView) bindings[14];
        this.middleBottomDecor.setTag(null);
        this.rightDecor = (SimpleDraweeView) bindings[15];
        this.rightDecor.setTag(null);
        this.backgroundImage.setTag(null);
        this.genderIcon.setTag(null);
        this.idText.setTag(null);
        this.nobleLevel.setTag(null);
        this.cardImage.setTag(null);
        this.contentLayout.setTag(null);
        this.closeButton.setTag(null);
        this.userLevel.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so every view gets its static styling and a state derived
        // from the current variables.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit that a setter has just
        // ORed in is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every group mask (0x41, 0x42, 0x44, 0x48, 0x50, 0x60), so a
                // full invalidation recomputes every group and also applies the static styling
                // guarded by 0x40 alone.
                dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.profile == variableId) {
            setProfile((Profile) variable);
        }
        else if (BindingIds.familyMember == variableId) {
            setFamilyMember((Boolean) variable);
        }
        else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BindingIds.online == variableId) {
            setOnline((Boolean) variable);
        }
        else if (BindingIds.dressup == variableId) {
            setDressup((Dressup) variable);
        }
        else if (BindingIds.displayName == variableId) {
            setDisplayName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }
    @Override
    public void setFamilyMember(@Nullable Boolean FamilyMember) {
        this.mIsFamilyMember = FamilyMember;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.familyMember);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mDisplayName = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }
    @Override
    public void setOnline(@Nullable Boolean Online) {
        this.mIsOnline = Online;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.online);
        super.requestRebind();
    }
    @Override
    public void setDressup(@Nullable Dressup Dressup) {
        this.mDressup = Dressup;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.dressup);
        super.requestRebind();
    }
    @Override
    public void setDisplayName(@Nullable String DisplayName) {
        this.mSubtitle = DisplayName;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.displayName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock: a setter called while the views are being updated sets a
        // new bit and triggers another pass instead of being wiped out by this one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        Profile profile = this.mProfile;
        Boolean isFamilyMember = this.mIsFamilyMember;
        String displayName = this.mDisplayName;
        Boolean isOnline = this.mIsOnline;
        Dressup dressup = this.mDressup;
        String subtitle = this.mSubtitle;
        // The profile group runs when setProfile was called or on full invalidation (0x40).
        long profileDirty = dirtyFlags & 0x41L;
        // Starts at 1, meaning hidden; only a non-empty family tag can change it, at the final
        // profile step further down.
        int hideFamilyTag = 1;
        int goneVisibility = View.GONE;
        boolean roomNewUser;
        int genderIconVisibility;
        int hasNoble;
        boolean familyTagEmpty;
        String medalImageUrl;
        String userId;
        Noble noble;
        String nickName;
        String avatarImgUrl;
        int medalVisibility;
        if (profileDirty != 0L) {
            String profileFamilyTag;
            // A null profile yields empty values, so the views are cleared rather than left with
            // earlier data: no avatar URL, and the medal, new-user icon, noble level and family
            // tag all end up hidden.
            if (profile != null) {
                roomNewUser = profile.isRoomNewUser();
                medalImageUrl = profile.getMedalImageUrl();
                userId = profile.getUserId();
                noble = profile.getNoble();
                nickName = profile.getNickName();
                profileFamilyTag = profile.getFamilyTag();
                avatarImgUrl = profile.getAvatarImgUrl();
            } else {
                roomNewUser = false;
                medalImageUrl = null;
                userId = null;
                noble = null;
                nickName = null;
                profileFamilyTag = null;
                avatarImgUrl = null;
            }
            // Records which branch was taken: 0x4000 with 0x10000 for a new user, 0x2000 with
            // 0x8000 otherwise; only 0x2000 is read later, to decide whether the user level is
            // looked up.
            if (profileDirty != 0L) {
                long newUserFlags;
                long levelFlags;
                if (roomNewUser) {
                    newUserFlags = dirtyFlags | 0x4000L;
                    levelFlags = 65536L;
                } else {
                    newUserFlags = dirtyFlags | 0x2000L;
                    levelFlags = 32768L;
                }
                dirtyFlags = newUserFlags | levelFlags;
            }
            // The gender icon shows only for room new users, e.g. isRoomNewUser() true gives
            // VISIBLE and false gives GONE.
            genderIconVisibility = roomNewUser ? View.VISIBLE : View.GONE;
            boolean medalEmpty = TextUtils.isEmpty(medalImageUrl);
            if (noble != null) {
                hasNoble = 1;
            } else {
                hasNoble = 0;
            }
            familyTagEmpty = TextUtils.isEmpty(profileFamilyTag);
            // These ORs only record branches in the local copy; of them, 0x4000000 (a noble is
            // present) gates the rank check and 0x20000000 (non-empty family tag) gates the
            // family-level lookup.
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= medalEmpty ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                if (hasNoble != 0) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                if (familyTagEmpty) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // The medal image is shown only when its URL is non-empty; TextUtils.isEmpty treats
            // null and zero-length strings alike.
            medalVisibility = medalEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders only matter if the profile group is skipped, and the block that
            // writes them to views uses the same 0x41 mask, so they do not reach the views.
            genderIconVisibility = 0;
            noble = null;
            medalImageUrl = null;
            roomNewUser = false;
            familyTagEmpty = false;
            hasNoble = 0;
            userId = null;
            nickName = null;
            avatarImgUrl = null;
            medalVisibility = 0;
        }
        long familyMemberDirty = dirtyFlags & 0x42L;
        int closeButtonVisibility;
        if (familyMemberDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so the close button is VISIBLE only for
            // an explicit true and GONE otherwise.
            boolean familyMember = ViewDataBinding.safeUnbox(isFamilyMember);
            if (familyMemberDirty != 0L) {
                dirtyFlags |= familyMember ? 262144L : 131072L;
            }
            if (!familyMember) {
                closeButtonVisibility = View.GONE;
            } else {
                closeButtonVisibility = View.VISIBLE;
            }
        } else {
            closeButtonVisibility = 0;
        }
        // The group for bit 0x4 hides nameText when its string is null or zero-length and shows it
        // otherwise; the text itself is still set in the 0x44 block.
        long displayNameDirty = dirtyFlags & 0x44L;
        int nameTextVisibility;
        if (displayNameDirty != 0L) {
            boolean displayNameEmpty = TextUtils.isEmpty(displayName);
            if (displayNameDirty != 0L) {
                dirtyFlags |= displayNameEmpty ? 16777216L : 8388608L;
            }
            nameTextVisibility = displayNameEmpty ? View.GONE : View.VISIBLE;
        } else {
            nameTextVisibility = 0;
        }
        // The online group (bit 0x8) shows bubbleOverlay only when the flag is true.
        long onlineDirty = dirtyFlags & 0x48L;
        int bubbleOverlayVisibility;
        if (onlineDirty != 0L) {
            boolean online = ViewDataBinding.safeUnbox(isOnline);
            if (onlineDirty != 0L) {
                dirtyFlags |= online ? 1048576L : 524288L;
            }
            if (!online) {
                bubbleOverlayVisibility = View.GONE;
            } else {
                bubbleOverlayVisibility = View.VISIBLE;
            }
        } else {
            bubbleOverlayVisibility = 0;
        }
        // The dressup group (bit 0x10): a null Dressup or a null extra object leaves all four
        // decoration URLs null, which hides all four images.
        long dressupDirty = dirtyFlags & 0x50L;
        String middleBottomDecorate;
        int leftBottomVisibility;
        String leftBottomDecorate;
        String rightDecorate;
        String rightBottomDecorate;
        int rightVisibility;
        int rightBottomVisibility;
        int middleBottomVisibility;
        if (dressupDirty != 0L) {
            DressExtend extraJsonDto;
            if (dressup != null) {
                extraJsonDto = dressup.getExtraJsonDto();
            } else {
                extraJsonDto = null;
            }
            if (extraJsonDto != null) {
                leftBottomDecorate = extraJsonDto.getLeftBottomDecorate();
                rightDecorate = extraJsonDto.getRightDecorate();
                rightBottomDecorate = extraJsonDto.getRightBottomDecorate();
                middleBottomDecorate = extraJsonDto.getMiddleBottomDecorate();
            } else {
                middleBottomDecorate = null;
                leftBottomDecorate = null;
                rightDecorate = null;
                rightBottomDecorate = null;
            }
            // Each decoration image is shown only when its own URL is non-empty, independently of
            // the other three.
            boolean leftBottomEmpty = TextUtils.isEmpty(leftBottomDecorate);
            boolean rightEmpty = TextUtils.isEmpty(rightDecorate);
            boolean rightBottomEmpty = TextUtils.isEmpty(rightBottomDecorate);
            boolean middleBottomEmpty = TextUtils.isEmpty(middleBottomDecorate);
            // These bits only record which branch ran and are not read again in this method.
            if (dressupDirty != 0L) {
                dirtyFlags |= leftBottomEmpty ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= rightEmpty ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= rightBottomEmpty ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= middleBottomEmpty ? 4096L : 2048L;
            }
            leftBottomVisibility = leftBottomEmpty ? View.GONE : View.VISIBLE;
            rightVisibility = rightEmpty ? View.GONE : View.VISIBLE;
            rightBottomVisibility = rightBottomEmpty ? View.GONE : View.VISIBLE;
            middleBottomVisibility = middleBottomEmpty ? View.GONE : View.VISIBLE;
        } else {
            middleBottomDecorate = null;
            leftBottomVisibility = 0;
            leftBottomDecorate = null;
            rightDecorate = null;
            rightBottomDecorate = null;
            rightVisibility = 0;
            rightBottomVisibility = 0;
            middleBottomVisibility = 0;
        }
        // The group for bit 0x20 shows badgeImage only when its string is non-empty, so a null
        // value both hides the view and passes null to setDraweeSrc.
        long subtitleDirty = dirtyFlags & 0x60L;
        int badgeImageVisibility;
        if (subtitleDirty != 0L) {
            boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
            if (subtitleDirty != 0L) {
                dirtyFlags |= subtitleEmpty ? 256L : 128L;
            }
            badgeImageVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        } else {
            badgeImageVisibility = 0;
        }
        // Is 1 when the family tag is non-empty (bit 0x20000000) and the profile has no family
        // level; the profile is asked for its level only in that case, so with an empty tag this
        // stays 0.
        int familyLevelMissing = (dirtyFlags & 0x20000000L) != 0L
                && (profile != null ? profile.getFamilyLevel() : null) == null ? 1 : 0;
        int level;
        // The user level is fetched only for users who are not room new users (bit 0x2000); a null
        // profile or null UserLevel gives 0, which is what setUserLevel then receives.
        if ((dirtyFlags & 0x2000L) != 0L) {
            UserLevel profileUserLevel;
            if (profile != null) {
                profileUserLevel = profile.getUserLevel();
            } else {
                profileUserLevel = null;
            }
            if (profileUserLevel != null) {
                level = profileUserLevel.getLevel();
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }
        int highNoble;
        // Is 1 only for a non-null noble whose rank is at least 4, e.g. rank 3 gives 0 (noble
        // level hidden) and rank 5 gives 1 (shown).
        if ((dirtyFlags & 0x4000000L) != 0L && (noble != null ? noble.getRank() : 0) >= 4) {
            highNoble = 1;
        } else {
            highNoble = 0;
        }
        long profileDirtyAgain = dirtyFlags & 0x41L;
        int nobleLevelVisibility;
        int familyTagVisibility;
        // Final profile-derived decisions: new users get level 0, no noble means the noble view is
        // hidden, and the family tag shows only when the tag is non-empty and a family level
        // exists, e.g. a non-empty tag with a null level gives GONE.
        if (profileDirtyAgain != 0L) {
            if (roomNewUser) {
                level = 0;
            }
            if (hasNoble == 0) {
                highNoble = 0;
            }
            if (!familyTagEmpty) {
                hideFamilyTag = familyLevelMissing;
            }
            if (profileDirtyAgain != 0L) {
                dirtyFlags |= highNoble != 0 ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hideFamilyTag != 0 ? 268435456L : 134217728L;
            }
            nobleLevelVisibility = highNoble != 0 ? View.VISIBLE : View.GONE;
            familyTagVisibility = hideFamilyTag == 0 ? View.VISIBLE : goneVisibility;
        } else {
            familyTagVisibility = 0;
            nobleLevelVisibility = 0;
            level = 0;
        }
        // Text and visibility are set together, so an empty value both clears and hides nameText.
        if ((dirtyFlags & 0x44L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, displayName);
            this.nameText.setVisibility(nameTextVisibility);
        }
        // Bit 0x40 alone means a full invalidation: the static styling (a solid fill from
        // LiveColorResources.white_20 with corner radius 2 on nameText, and the ic_send_fail press
        // drawable on closeButton) is applied once per invalidateAll, not on each variable change.
        if ((0x40L & dirtyFlags) != 0L) {
            TextView nameText = this.nameText;
            BindingUtils.setCommonBackground(nameText, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(nameText, LiveColorResources.white_20)),
                    ShapeDsl.cornerRadius(2.0F));
            ImageView closeButton = this.closeButton;
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(closeButton,
                    AppCompatResources.getDrawable(closeButton.getContext(), DrawableResources5.ic_send_fail), null);
        }
        // The profile block: the medal image loads at a fixed height of 12 dp converted to pixels,
        // and setUserLevel gets 0 for new users, for a missing UserLevel and whenever the 0x2000
        // lookup was skipped.
        if ((0x41L & dirtyFlags) != 0L) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, avatarImgUrl);
            this.familyTag.setVisibility(familyTagVisibility);
            ProfileBindingAdapter.bindFamilyTag(this.familyTag, profile);
            this.backgroundImage.setVisibility(medalVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.backgroundImage, medalImageUrl, DimensionUtils.dpToPx(12.0F));
            this.genderIcon.setVisibility(genderIconVisibility);
            TextViewBindingAdapter.setText(this.idText, nickName);
            this.nobleLevel.setVisibility(nobleLevelVisibility);
            NobleBindingAdapters.setNobleLevel(this.nobleLevel, noble);
            NobleBindingAdapters.setUserId(this.nobleLevel, userId);
            ProfileBindingAdapter.setUserLevel(this.userLevel, level);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            this.badgeImage.setVisibility(badgeImageVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.badgeImage, subtitle);
        }
        // The dressup block: frameImage shows the left-bottom decoration and cardImage the
        // right-bottom one; each view gets its visibility and URL together.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.frameImage.setVisibility(leftBottomVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.frameImage, leftBottomDecorate);
            this.middleBottomDecor.setVisibility(middleBottomVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.middleBottomDecor, middleBottomDecorate);
            this.rightDecor.setVisibility(rightVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.rightDecor, rightDecorate);
            this.cardImage.setVisibility(rightBottomVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.cardImage, rightBottomDecorate);
        }
        // Only the online group changes bubbleOverlay.
        if ((dirtyFlags & 0x48L) != 0L) {
            this.bubbleOverlay.setVisibility(bubbleOverlayVisibility);
        }
        // Only the family-member group changes the close button's visibility; its drawable is set
        // only in the 0x40 block.
        if ((dirtyFlags & 0x42L) != 0L) {
            this.closeButton.setVisibility(closeButtonVisibility);
        }
    }
}
