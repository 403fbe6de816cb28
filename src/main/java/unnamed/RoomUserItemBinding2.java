/*
 * Data binding for a user row that shows avatar, nickname, level, family tag, medal, tag text,
 * message content, a new-user icon, a send-fail icon and an optional avatar background image. Five
 * variables (profile, roomNewUser, tagText, contentText, backgroundImageUrl) are stored by setters
 * that each set a dirty bit and request a rebind. executeBindings then takes and clears the bits
 * under the lock and pushes only the values whose bits, or the invalidateAll bit 0x20, are set.
 * Visibilities depend on whether strings are empty, and the user level is looked up only for
 * profiles that are not room-new users.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.cloudmusic.live.demo.databinding.RoomUserItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

public class RoomUserItemBinding2 extends RoomUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final SimpleDraweeView avatarBackground;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark the five variables and 0x20 marks invalidateAll;
     * starting at -1 sets them all, so the first pass binds everything.
     */
    private long dirtyFlags = -1;

    public RoomUserItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 slots. SPARSE_INCLUDES is null, so there is no id map and every view is found by
        // the tag mapBindings reads; each tag is cleared afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, SPARSE_INCLUDES));
    }

    private RoomUserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (AvatarImage) bindings[3]
            , (FamilyTagView) bindings[8]
            , (CommonSimpleDraweeView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[11]
            , (ChatTextView) bindings[10]
            , (UserLevelView) bindings[6]
        );
        this.tagView.setTag(null);
        this.avatar.setTag(null);
        this.familyTag.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root and avatarBackground are kept in this class; the other views go to the
        // superclass in the argument order above.
        this.avatarBackground = (SimpleDraweeView) bindings[1];
        this.avatarBackground.setTag(null);
        this.medal.setTag(null);
        this.contentLayout.setTag(null);
        this.newUserIcon.setTag(null);
        this.nickName.setTag(null);
        this.sendFailIcon.setTag(null);
        this.content.setTag(null);
        this.userLevel.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // 0x20 is part of every mask tested in executeBindings, so this one bit makes the
                // next pass re-apply every view, including the fixed styling that only 0x20
                // triggers.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown id; a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingIds.profile == variableId) {
            setProfile((com.netease.bae.user.i.meta.Profile) variable);
        }
        else if (BindingIds.roomNewUser == variableId) {
            setRoomNewUser((java.lang.Boolean) variable);
        }
        else if (BindingIds.tagText == variableId) {
            setTagText((java.lang.String) variable);
        }
        else if (BindingIds.contentText == variableId) {
            setContentText((java.lang.CharSequence) variable);
        }
        else if (BindingIds.backgroundImageUrl == variableId) {
            setBackgroundImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the property, then request a rebind that runs executeBindings later.
     */
    public void setProfile(@Nullable com.netease.bae.user.i.meta.Profile Profile) {
        this.profile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }
    public void setRoomNewUser(@Nullable java.lang.Boolean RoomNewUser) {
        this.roomNewUser = RoomNewUser;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.roomNewUser);
        super.requestRebind();
    }
    public void setTagText(@Nullable java.lang.String TagText) {
        this.tagText = TagText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.tagText);
        super.requestRebind();
    }
    public void setContentText(@Nullable java.lang.CharSequence ContentText) {
        this.contentText = ContentText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.contentText);
        super.requestRebind();
    }
    public void setBackgroundImageUrl(@Nullable java.lang.String BackgroundImageUrl) {
        this.backgroundImageUrl = BackgroundImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.backgroundImageUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock; setters called during the pass set fresh bits and
        // cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read into locals once, so the whole pass uses one consistent set even if a
        // setter runs meanwhile.
        Profile profile = this.profile;
        Boolean roomNewUser = this.roomNewUser;
        String tagText = this.tagText;
        CharSequence contentText = this.contentText;
        String backgroundImageUrl = this.backgroundImageUrl;
        // 0x21 is the profile bit plus the invalidateAll bit; the same mask gates the
        // profile-driven view updates at the end.
        long profileDirty = dirtyFlags & 0x21L;
        boolean profileRoomNewUser;
        int newUserIconVisibility;
        String profileMedalImageUrl;
        String profileNickName;
        int familyTagVisibility;
        String profileAvatarImgUrl;
        int medalVisibility;
        if (profileDirty != 0) {
            String profileFamilyTag;
            if (profile != null) {
                profileRoomNewUser = profile.isRoomNewUser();
                profileMedalImageUrl = profile.getMedalImageUrl();
                profileNickName = profile.getNickName();
                profileFamilyTag = profile.getFamilyTag();
                profileAvatarImgUrl = profile.getAvatarImgUrl();
            } else {
                profileRoomNewUser = false;
                profileMedalImageUrl = null;
                profileNickName = null;
                profileFamilyTag = null;
                profileAvatarImgUrl = null;
            }
            if (profileDirty != 0) {
                // Bits from 0x40 upward are added to the local copy only to record which side of a
                // condition was taken. Of them, 0x100 (the profile is not a room-new user) is the
                // one read later, to decide whether the user level is fetched.
                if (profileRoomNewUser) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // An empty or null medal URL or family tag hides its view with GONE; the new-user icon
            // shows only for room-new users.
            newUserIconVisibility = profileRoomNewUser ? View.VISIBLE : View.GONE;
            boolean medalEmpty = TextUtils.isEmpty(profileMedalImageUrl);
            boolean familyTagEmpty = TextUtils.isEmpty(profileFamilyTag);
            if ((dirtyFlags & 0x21L) != 0) {
                if (medalEmpty) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (familyTagEmpty) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            familyTagVisibility = familyTagEmpty ? View.GONE : View.VISIBLE;
            medalVisibility = medalEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These zero placeholders are never applied, because every view that uses them is
            // updated only under the same mask that was clear here.
            newUserIconVisibility = 0;
            profileRoomNewUser = false;
            familyTagVisibility = 0;
            medalVisibility = 0;
            profileMedalImageUrl = null;
            profileNickName = null;
            profileAvatarImgUrl = null;
        }
        long sendFailDirty = dirtyFlags & 0x22L;
        int sendFailVisibility;
        if (sendFailDirty != 0) {
            // The send-fail icon follows the roomNewUser variable, not the profile's flag; a null
            // Boolean unboxes to false, which hides the icon.
            boolean showSendFail = ViewDataBinding.safeUnbox(roomNewUser);
            if (sendFailDirty != 0) {
                if (showSendFail) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            sendFailVisibility = showSendFail ? View.VISIBLE : View.GONE;
        } else {
            sendFailVisibility = 0;
        }
        long tagDirty = dirtyFlags & 0x24L;
        int tagVisibility;
        if (tagDirty != 0) {
            boolean tagEmpty = TextUtils.isEmpty(tagText);
            if (tagDirty != 0) {
                if (tagEmpty) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            tagVisibility = tagEmpty ? View.GONE : View.VISIBLE;
        } else {
            tagVisibility = 0;
        }
        long backgroundDirty = dirtyFlags & 0x30L;
        GradientBuilder contentBackground;
        int backgroundVisibility;
        if (backgroundDirty != 0) {
            // With no background URL, the avatar background is hidden and the content area gets a
            // black_30 fill; with a URL, that view shows and the content fill is transparent.
            boolean backgroundEmpty = TextUtils.isEmpty(backgroundImageUrl);
            if (backgroundDirty != 0) {
                if (backgroundEmpty) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100000L;
                }
            }
            backgroundVisibility = backgroundEmpty ? View.GONE : View.VISIBLE;
            contentBackground = ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.contentLayout,
                    backgroundEmpty ? ColorResources4.black_30 : ColorResources4.transparent));
        } else {
            backgroundVisibility = 0;
            contentBackground = null;
        }
        // Stays 0 unless bit 0x100 was set above, which needs a profile in this pass that is not a
        // room-new user; a null profile or a null UserLevel also leaves it at 0.
        int profileUserLevelLevel = 0;
        if ((dirtyFlags & 0x100L) != 0) {
            UserLevel profileUserLevel = null;
            if (profile != null) {
                profileUserLevel = profile.getUserLevel();
            }
            if (profileUserLevel != null) {
                profileUserLevelLevel = profileUserLevel.getLevel();
            }
        }
        // Example: a profile with isRoomNewUser false and level 5 sets 0x100, so
        // profileUserLevelLevel and userLevelValue are both 5; with isRoomNewUser true the value
        // is 0.
        long profileBindDirty = dirtyFlags & 0x21L;
        // new users show no level
        int userLevelValue = profileBindDirty != 0 && !profileRoomNewUser ? profileUserLevelLevel : 0;
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.tagView, tagText);
            this.tagView.setVisibility(tagVisibility);
        }
        // Fixed styling tied only to invalidateAll: a white_20 tag background with radius 2 and
        // the send-fail drawable, applied once per full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingUtils.setCommonBackground(this.tagView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.tagView, ColorResources4.white_20)), ShapeDsl.cornerRadius(2.0f));
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.sendFailIcon, AppCompatResources.getDrawable(this.sendFailIcon.getContext(), DrawableResources5.ic_send_fail), null);
        }
        if (profileBindDirty != 0) {
            BindingAdapters.setAvatarUrl(this.avatar, profileAvatarImgUrl);
            this.familyTag.setVisibility(familyTagVisibility);
            // setFamilyTag receives the whole profile, which may be null, after the visibility is
            // set.
            ProfileBindingAdapter.setFamilyTag(this.familyTag, profile);
            this.medal.setVisibility(medalVisibility);
            // The medal image is loaded at a fixed height of 12 dp converted to pixels.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.medal, profileMedalImageUrl, DimensionUtils.dpToPx(12.0f));
            this.newUserIcon.setVisibility(newUserIconVisibility);
            TextViewBindingAdapter.setText(this.nickName, profileNickName);
            UserLevelBindings.setUserLevel(this.userLevel, userLevelValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.avatarBackground.setVisibility(backgroundVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.avatarBackground, backgroundImageUrl);
            // contentBackground is built in the same 0x30 branch, so it is non-null whenever this
            // runs.
            BindingUtils.setCommonBackground(this.contentLayout, contentBackground, ShapeDsl.cornerRadius(8.0f));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.sendFailIcon.setVisibility(sendFailVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.content, contentText);
        }
    }
}
