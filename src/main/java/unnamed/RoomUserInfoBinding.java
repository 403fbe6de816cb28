/*
 * Fills a user detail dialog from a room detail view model, a user profile and an included header
 * layout. Setters and change callbacks set bits in mDirtyFlags: 0x1 for the room-ready LiveData,
 * 0x2 for the header, 0x4 for the view model, 0x10 for the profile and 0x20 for a full
 * invalidation. executeBindings takes and clears those bits and derives values only for the groups
 * whose mask matches. It records each branch it takes as an extra high bit, pushes the values to
 * the views and finally runs the header binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.user.i.meta.BenefitInfo;
import com.netease.bae.user.i.meta.Noble;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.cloudmusic.live.demo.databinding.UserDetailDialogBinding;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

import java.util.Map;

public class RoomUserInfoBinding extends UserDetailDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots in total. Slot 0, the root, includes layout_gift_wall_nest, whose
        // binding lands in slot 17 and becomes header.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_gift_wall_nest"},
            new int[] {17},
            new int[] {LiveLayouts.layout_gift_wall_nest});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 18 to 21 are views found by id only; they carry no binding expressions and keep
        // their tags.
        sViewsWithIds.put(LiveIds.detail_view_user, 18);
        sViewsWithIds.put(LiveIds.sign_layout, 19);
        sViewsWithIds.put(LiveIds.admin, 20);
        sViewsWithIds.put(LiveIds.recyclerView, 21);
    }
    /**
     * Starts fully dirty; invalidateAll narrows it to 0x20 at the end of construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public RoomUserInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RoomUserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local observed-field ids, 0 for the room-ready LiveData and 1 for the
        // header, which onFieldChange matches.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[20]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (biz.zalrefen.FamilyTagView) bindings[13]
            , (com.netease.cloudmusic.live.demo.databinding.UserHeaderBinding) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.netease.bae.user.i.noble.NobleLevelView) bindings[14]
            , (com.netease.cloudmusic.alphavideo.AlphaVideoTextureView) bindings[5]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (biz.zalrefen.UserLevelView) bindings[11]
            );
        this.avatar.setTag(null);
        this.dividerView.setTag(null);
        this.ageText.setTag(null);
        this.familyTag.setTag(null);
        setContainedBinding(this.header);
        this.genderIcon.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.background.setTag(null);
        this.badgeIcon.setTag(null);
        this.fansText.setTag(null);
        this.nobleLevel.setTag(null);
        this.videoView.setTag(null);
        this.frame.setTag(null);
        this.descText.setTag(null);
        this.decoration.setTag(null);
        this.container.setTag(null);
        this.userLevel.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass with bit 0x20 sets every view after all fields exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone suffices because each top-level mask in executeBindings (0x35, 0x30
                // and 0x20) includes it.
                mDirtyFlags = 0x20L;
        }
        // The header is invalidated along with this binding, and hasPendingBindings also asks it,
        // so the two rebind together.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setRoomDetail((com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel) variable);
        }
        else if (BR.roomInfo == variableId) {
            setRoomInfo((com.netease.cloudmusic.live.demo.room.info.UserInfoVm) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((com.netease.bae.user.i.meta.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomDetail(@Nullable com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel ViewModel) {
        this.roomDetail = ViewModel;
        synchronized(this) {
            // The view model only affects the room-ready group (mask 0x35), not the profile views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.netease.bae.user.i.meta.Profile Profile) {
        this.profile = Profile;
        synchronized(this) {
            // Bit 0x10 falls in both 0x30 and 0x35, so a new profile reruns the profile views and
            // also the ready-state visibilities, which read isMe.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataValueRoomReadyLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHeader((com.netease.cloudmusic.live.demo.databinding.UserHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataValueRoomReadyLive(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataValueRoomReadyLive, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; returning true makes the
        // base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.netease.cloudmusic.live.demo.databinding.UserHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header needs the same owner, or its own LiveData bindings would not be
        // observed.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomDetailViewModel viewModel = roomDetail;
        Profile profile = this.profile;

        boolean roomReady = false;
        boolean roomNotReady = false;
        // Mask 0x35 covers the LiveData, the view model, the profile or a full invalidation.
        if ((dirtyFlags & 0x35L) != 0) {
            LiveData<Boolean> roomReadyLive = null;
            if (viewModel != null) {
                roomReadyLive = viewModel.getRoomReady();
            }
            // Points observation slot 0 at the current view model's LiveData and drops any earlier
            // one; passes null when there is no view model.
            updateLiveDataRegistration(0, roomReadyLive);
            // safeUnbox turns a missing view model or a null value into false, which makes
            // roomNotReady true.
            roomReady = ViewDataBinding.safeUnbox(roomReadyLive != null ? roomReadyLive.getValue() : null);
            // Exactly one of 0x200 or 0x100 is added, and exactly one of 0x2000000000 or
            // 0x1000000000; the notMe check below relies on this.
            dirtyFlags |= roomReady ? 0x200L : 0x100L;
            roomNotReady = !roomReady;
            dirtyFlags |= roomNotReady ? 0x2000000000L : 0x1000000000L;
        }

        boolean newRoomUser = false;
        Noble noble = null;
        String nickName = null;
        String userId = null;
        String avatarImgUrl = null;
        String avatarFrameImgUrl = null;
        String medalImageUrl = null;
        String profileCardBg = null;
        String ageString = null;
        Drawable genderDrawable = null;
        Drawable verifyDrawable = null;
        GradientBuilder ageBackground = null;
        int nickNameColor = 0;
        int badgeIconVisibility = 0;
        int genderIconVisibility = 0;
        int nobleLevelVisibility = 0;
        int medalVisibility = 0;
        int decorationVisibility = 0;
        int familyTagVisibility = 0;
        int benefitImageVisibility = 0;
        // Mask 0x30 covers a profile change or a full invalidation. With a null profile every flag
        // stays false and every string null. The badge, genderIcon, noble, medal, decoration,
        // family tag and benefit views are then hidden, the male icon and a2_45 are used, the nick
        // name colour is g1, and the age shows "0".
        if ((dirtyFlags & 0x30L) != 0) {
            boolean realFemale = false;
            boolean vip = false;
            int age = 0;
            Map<String, BenefitInfo> benefitInfos = null;
            UserBase userBase = null;
            String familyTagText = null;
            if (profile != null) {
                newRoomUser = profile.isRoomNewUser();
                realFemale = profile.isRealFemale();
                noble = profile.getNoble();
                benefitInfos = profile.getBenefitInfos();
                nickName = profile.getNickName();
                userBase = profile.getUserBase();
                avatarImgUrl = profile.getAvatarImgUrl();
                medalImageUrl = profile.getMedalImageUrl();
                userId = profile.getUserId();
                avatarFrameImgUrl = profile.getAvatarFrameImgUrl();
                profileCardBg = profile.getProfileCardBg();
                familyTagText = profile.getFamilyTag();
                vip = profile.isVip();
                age = profile.getAge();
            }
            // These bits record which side of each test was taken; 0x1000 (not a new room user)
            // later gates the level read.
            dirtyFlags |= newRoomUser ? 0x2000L | 0x20000000L : 0x1000L | 0x10000000L;
            dirtyFlags |= realFemale ? 0x20000L | 0x8000000L : 0x10000L | 0x4000000L;
            dirtyFlags |= vip ? 0x8000L | 0x2000000L : 0x4000L | 0x1000000L;

            badgeIconVisibility = newRoomUser ? View.VISIBLE : View.GONE;
            // When realFemale is true, the female icon and a1_60 are used; when it is false, the
            // male icon and a2_45.
            genderDrawable = AppCompatResources.getDrawable(this.mboundView10.getContext(),
                    realFemale ? LiveDrawables.common_female_16 : LiveDrawables.common_male_16);
            ageBackground = ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.mboundView10,
                    realFemale ? LiveColors.a1_60 : LiveColors.a2_45));
            boolean hasNoble = noble != null;
            boolean medalEmpty = TextUtils.isEmpty(medalImageUrl);
            boolean cardBgEmpty = TextUtils.isEmpty(profileCardBg);
            boolean familyTagEmpty = TextUtils.isEmpty(familyTagText);
            // VIP users get theme_100 for the nick name and a visible genderIcon; other users get
            // g1 and a hidden genderIcon.
            if (vip) {
                nickNameColor = ViewDataBinding.getColorFromResource(this.fansText, LiveColors.theme_100);
            } else {
                nickNameColor = ViewDataBinding.getColorFromResource(this.fansText, LiveColors.g1);
            }
            genderIconVisibility = vip ? View.VISIBLE : View.GONE;
            ageString = String.valueOf(age);
            dirtyFlags |= hasNoble ? 0x800L : 0x400L;
            dirtyFlags |= medalEmpty ? 0x80000L : 0x40000L;
            dirtyFlags |= cardBgEmpty ? 0x800000000L : 0x400000000L;
            dirtyFlags |= familyTagEmpty ? 0x200000000L : 0x100000000L;

            // Only the "image" key of benefitInfos matters; when it is present, mboundView4,
            // videoView and frame are shown together.
            BenefitInfo imageBenefit = benefitInfos != null ? benefitInfos.get("image") : null;
            boolean realMan = false;
            if (userBase != null) {
                realMan = userBase.isRealMan();
            }
            dirtyFlags |= realMan ? 0x200000L : 0x100000L;

            nobleLevelVisibility = hasNoble ? View.VISIBLE : View.GONE;
            medalVisibility = medalEmpty ? View.GONE : View.VISIBLE;
            decorationVisibility = cardBgEmpty ? View.GONE : View.VISIBLE;
            familyTagVisibility = familyTagEmpty ? View.GONE : View.VISIBLE;
            boolean hasImageBenefit = imageBenefit != null;
            // verifyDrawable stays null unless userBase reports isRealMan, which leaves fansText
            // without an end drawable.
            if (realMan) {
                verifyDrawable = AppCompatResources.getDrawable(this.fansText.getContext(), LiveDrawables.ic_common_verify);
            }
            dirtyFlags |= hasImageBenefit ? 0x80L : 0x40L;
            benefitImageVisibility = hasImageBenefit ? View.VISIBLE : View.GONE;
        }

        boolean notMe = false;
        int level = 0;
        // The 0x200 and 0x2000000000 bits are set only in the 0x35 block, and 0x1000 only in the
        // 0x30 block, so these reads happen only in passes where those blocks ran.
        if ((dirtyFlags & 0x2000001200L) != 0) {
            if ((dirtyFlags & 0x2000000200L) != 0) {
                // A null profile counts as not me, so notMe is true.
                notMe = !(profile != null ? profile.isMe() : false);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // The level is read only for users who are not new; a new room user always shows
                // level 0 below.
                UserLevel userLevel = profile != null ? profile.getUserLevel() : null;
                if (userLevel != null) {
                    level = userLevel.getLevel();
                }
            }
        }

        // ageText shows for other users once the room is ready, descText while it is not
        int ageTextVisibility = 0;
        int descTextVisibility = 0;
        // Example: when the room is ready and the profile is not mine, ageText is VISIBLE and
        // descText GONE. When the room is not ready, the two swap. Viewing my own profile hides
        // both.
        if ((dirtyFlags & 0x35L) != 0) {
            boolean readyAndNotMe = roomReady && notMe;
            boolean notReadyAndNotMe = roomNotReady && notMe;
            dirtyFlags |= readyAndNotMe ? 0x800000L : 0x400000L;
            dirtyFlags |= notReadyAndNotMe ? 0x80000000L : 0x40000000L;
            ageTextVisibility = readyAndNotMe ? View.VISIBLE : View.GONE;
            descTextVisibility = notReadyAndNotMe ? View.VISIBLE : View.GONE;
        }

        int displayedLevel = 0;
        if ((dirtyFlags & 0x30L) != 0) {
            displayedLevel = newRoomUser ? 0 : level;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.setAvatarUrl(this.avatar, avatarImgUrl);
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, avatarFrameImgUrl, true);
            ProfileBindingAdapter.bindFamilyTag(this.familyTag, profile);
            this.familyTag.setVisibility(familyTagVisibility);
            this.genderIcon.setVisibility(genderIconVisibility);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView10, genderDrawable);
            TextViewBindingAdapter.setText(this.mboundView10, ageString);
            BindingUtils.setCommonBackground(this.mboundView10, ageBackground, ShapeDsl.cornerRadius(3.0F));
            this.mboundView4.setVisibility(benefitImageVisibility);
            this.background.setVisibility(medalVisibility);
            // The medal image height is fixed at 18dp converted to pixels.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.background, medalImageUrl, DimensionUtils.dpToPx(18.0F));
            this.badgeIcon.setVisibility(badgeIconVisibility);
            TextViewBindingAdapter.setDrawableEnd(this.fansText, verifyDrawable);
            TextViewBindingAdapter.setText(this.fansText, nickName);
            this.fansText.setTextColor(nickNameColor);
            this.nobleLevel.setVisibility(nobleLevelVisibility);
            // Both noble and userId are handed to nobleLevel, even when noble is null and the view
            // is hidden.
            NobleBindingAdapters.setNobleLevel(this.nobleLevel, noble);
            NobleBindingAdapters.setUserId(this.nobleLevel, userId);
            this.videoView.setVisibility(benefitImageVisibility);
            this.frame.setVisibility(benefitImageVisibility);
            this.decoration.setVisibility(decorationVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixWidth(this.decoration, profileCardBg, 0);
            // displayedLevel is 0 for new room users; otherwise it is the profile's level, or 0
            // when the profile has none.
            UserLevelBindings.setUserLevel(this.userLevel, displayedLevel);
        }
        // Mask 0x20 alone, because the divider background depends on no variable. It is built once
        // per full invalidation: white, with 12 top corner radii and square bottom corners.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingUtils.setCommonBackground(this.dividerView,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.dividerView, LiveColors.white_100)),
                    ShapeDsl.cornerRadii(12.0F, 12.0F, 0.0F, 0.0F));
        }
        // Same 0x35 mask that computed roomReady, so these visibilities are set only when they
        // were freshly derived.
        if ((dirtyFlags & 0x35L) != 0) {
            this.ageText.setVisibility(ageTextVisibility);
            this.descText.setVisibility(descTextVisibility);
        }
        // Runs the included header's pending bindings after this binding's views, on every pass.
        executeBindingsOn(header);
    }

    @Override
    public void setRoomInfo(@Nullable com.netease.cloudmusic.live.demo.room.info.UserInfoVm roomInfo){
        // Stores roomInfo without a dirty bit or a rebind request; executeBindings never reads it.
        this.roomInfo = roomInfo;
    }
}
