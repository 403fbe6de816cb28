/*
 * Binds a user card layout to one Profile variable. setVariable routes the profile id to
 * setProfile, which stores the profile, raises dirty bit 0x1 under the instance lock, notifies
 * observers and requests a rebind. invalidateAll raises bit 0x2 instead. executeBindings copies
 * and clears the mask in one locked step. If either low bit was set, it reads the profile's
 * fields, derives texts, drawables and visibilities, and pushes them into the card's views.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.live.demo.databinding.LiveUserInfoBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class UserCardBinding extends LiveUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the space and the host text are found by ID, in slots 12 and 13. Slot 0 is the
        // root, and slots 1 to 11 hold the card's other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds5.avatarSpace, 12);
        sViewsWithIds.put(ViewIds5.host, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView genderIcon2;

    public UserCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array has fourteen slots, indices 0 to 13, one for each view in the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Twelve of the fourteen slots go to the superclass. Slot 0, the root, and slot 6, the
        // second gender image, are kept in fields declared here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (AvatarImage) bindings[1]
            , (android.widget.Space) bindings[12]
            , (FamilyTagView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (CommonSimpleDraweeView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (NobleLevelView) bindings[8]
            , (UserLevelView) bindings[9]
            );
        // Tags are cleared on each view located by tag. Slots 12 and 13, found by ID, are not
        // touched.
        this.name.setTag(null);
        this.avatar.setTag(null);
        this.familyTag.setTag(null);
        this.infoLayout.setTag(null);
        this.genderIcon.setTag(null);
        this.levelIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genderIcon2 = (android.widget.ImageView) bindings[6];
        this.genderIcon2.setTag(null);
        this.gift.setTag(null);
        this.followText.setTag(null);
        this.nobleLevel.setTag(null);
        this.userLevel.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2, so the first pass runs even if no profile is ever set. Every view
        // then receives the values derived for a null profile.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings, so every view is refreshed
                // from whatever profile is currently stored.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setProfile
        // or invalidateAll call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the profile id is accepted. Any other id changes nothing and returns false.
        if (BindingIds.profile == variableId) {
            setProfile((Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable Profile Profile) {
        // The reference is stored before the lock is taken. Any call, including one with null or
        // the same object, still marks the binding dirty and schedules a pass.
        this.mProfile = Profile;
        synchronized(this) {
            // OR keeps a pending 0x2 bit from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every localFieldId, so field-change callbacks never trigger a rebind
        // here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setProfile arriving during this pass
        // raises a fresh bit and schedules another pass, rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Start values used when the profile is null: null strings, zero numbers and false
        // booleans. The visibility ints are recomputed below before any view uses them.
        java.lang.String profileNickName = null;
        java.lang.String profileMedalImageUrl = null;
        int profileVipVisibilityIVie = 0;
        android.graphics.drawable.Drawable profileFemaleBgRLa = null;
        android.graphics.drawable.Drawable profileFemaleGenderCom = null;
        int profileIsRealManVisibilityI = 0;
        boolean profileNobleNoblePOnlineBooleanT = false;
        java.lang.String profileUserId = null;
        boolean profileFamilyTagIsEmp = false;
        int profileNobleLevelIVisibilit = 0;
        int profileMedalImageUrlGiftILea = 0;
        int profileFamilyTagIsEmptyFamilyTagVISIBLE = 0;
        int profileLevel = 0;
        int profileAge = 0;
        java.lang.String profileAvatarImgUrl = null;
        java.lang.String profileAvatarFrameImgUrl = null;
        boolean profileFemale = false;
        boolean profileVip = false;
        java.lang.String profileFamilyTag = null;
        java.lang.String profileAgeFollowText = null;
        boolean profileIsRealMan = false;
        boolean profileMedalImageUrlGiftIsE = false;
        com.netease.bae.user.i.meta.Noble profileNoble = null;
        boolean profileNobleNoblePOnline = false;

        // Reading the field once makes every access below use the same profile object.
        com.netease.bae.user.i.meta.Profile profile = mProfile;

        // Either bit 0x1 or bit 0x2 forces full recomputation. With a null profile the reads are
        // skipped, so the name shows "0", the boy background and male icon are chosen, and
        // genderIcon, levelIcon, nobleLevel, gift and familyTag become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (profile != null) {
                    // read profile.nickName
                    profileNickName = profile.getNickName();
                    // read profile.medalImageUrl
                    profileMedalImageUrl = profile.getMedalImageUrl();
                    // read profile.vip
                    profileVip = profile.isVip();
                    // read profile.female
                    profileFemale = profile.isFemale();
                    // read profile.isRealMan
                    profileIsRealMan = profile.isRealMan();
                    // read profile.userId
                    profileUserId = profile.getUserId();
                    // read profile.level
                    profileLevel = profile.getLevel();
                    // read profile.familyTag
                    profileFamilyTag = profile.getFamilyTag();
                    // read profile.avatarFrameImgUrl
                    profileAvatarFrameImgUrl = profile.getAvatarFrameImgUrl();
                    // read profile.avatarImgUrl
                    profileAvatarImgUrl = profile.getAvatarImgUrl();
                    // read profile.age
                    profileAge = profile.getAge();
                    // read profile.noble
                    profileNoble = profile.getNoble();
                }
            // Flags 0x4 through 0x8000 only record which way each condition went, as in the flag
            // mapping below. The view updates test only the 0x3 bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileVip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // profile.female sets two bits, one for each drawable this condition selects: the
            // infoLayout background and the genderIcon2 image.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileFemale) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(profileIsRealMan) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read String.valueOf(profile.age)
                profileAgeFollowText = java.lang.String.valueOf(profileAge);


                // read profile.noble != null
                profileNobleNoblePOnlineBooleanT = profileNoble != null;
            // Noble presence alone decides whether nobleLevel is VISIBLE or GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileNobleNoblePOnlineBooleanT) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read TextUtils.isEmpty(profile.medalImageUrl)
            profileMedalImageUrlGiftIsE = android.text.TextUtils.isEmpty(profileMedalImageUrl);
            // TextUtils.isEmpty is true for both null and "", so a missing medal URL hides the
            // gift view.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileMedalImageUrlGiftIsE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read profile.vip ? View.VISIBLE : View.GONE
                profileVipVisibilityIVie = profileVip ? android.view.View.VISIBLE : android.view.View.GONE;


                // read profile.female ? AppCompatResources.getDrawable(infoLayout.getContext(), DrawableResources5.bg_online_list_item_girl) : AppCompatResources.getDrawable(infoLayout.getContext(), DrawableResources5.bg_online_list_item_boy)
                profileFemaleBgRLa = profileFemale ? androidx.appcompat.content.res.AppCompatResources.getDrawable(infoLayout.getContext(), DrawableResources5.bg_online_list_item_girl) : androidx.appcompat.content.res.AppCompatResources.getDrawable(infoLayout.getContext(), DrawableResources5.bg_online_list_item_boy);
                // read profile.female ? AppCompatResources.getDrawable(genderIcon2.getContext(), DrawableResources5.common_female_12) : AppCompatResources.getDrawable(genderIcon2.getContext(), DrawableResources5.common_male_12)
                profileFemaleGenderCom = profileFemale ? androidx.appcompat.content.res.AppCompatResources.getDrawable(genderIcon2.getContext(), DrawableResources5.common_female_12) : androidx.appcompat.content.res.AppCompatResources.getDrawable(genderIcon2.getContext(), DrawableResources5.common_male_12);


                // read profile.isRealMan ? View.VISIBLE : View.GONE
                profileIsRealManVisibilityI = profileIsRealMan ? android.view.View.VISIBLE : android.view.View.GONE;
                // read TextUtils.isEmpty(profile.familyTag)
                profileFamilyTagIsEmp = android.text.TextUtils.isEmpty(profileFamilyTag);
                // The same emptiness rule applies to familyTag, so a null or "" tag hides the tag
                // view.
                if((dirtyFlags & 0x3L) != 0) {
                    if(profileFamilyTagIsEmp) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            // onlineTop is read only when a noble exists. Otherwise it stays false when passed to
            // the avatar frame binding.
            if (profileNoble != null) {
                // read profile.noble.onlineTop
                profileNobleNoblePOnline = profileNoble.getOnlineTop();
            }
                // read profile.noble != null ? View.VISIBLE : View.GONE
                profileNobleLevelIVisibilit = profileNobleNoblePOnlineBooleanT ? android.view.View.VISIBLE : android.view.View.GONE;
                // read TextUtils.isEmpty(profile.medalImageUrl) ? View.GONE : View.VISIBLE
                profileMedalImageUrlGiftILea = profileMedalImageUrlGiftIsE ? android.view.View.GONE : android.view.View.VISIBLE;
                // read TextUtils.isEmpty(profile.familyTag) ? View.GONE : View.VISIBLE
                profileFamilyTagIsEmptyFamilyTagVISIBLE = profileFamilyTagIsEmp ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Uses the same 0x3 test as above, so views change only in a pass where their values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The name view shows the age as text, so age 23 gives "23". The nickname goes to
            // followText further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileAgeFollowText);
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, profileAvatarImgUrl);
            // The frame URL and the noble's onlineTop flag are bound together on the avatar, after
            // the avatar image URL.
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, profileAvatarFrameImgUrl, profileNobleNoblePOnline);
            // The tag view receives the whole profile, possibly null, while its visibility depends
            // only on familyTag.
            ProfileBindingAdapter.setFamilyTag(this.familyTag, profile);
            this.familyTag.setVisibility(profileFamilyTagIsEmptyFamilyTagVISIBLE);
            // The infoLayout background and the genderIcon2 image are both chosen by
            // profile.female, each loaded with its own view's context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.infoLayout, profileFemaleBgRLa);
            // genderIcon visibility follows profile.vip, and levelIcon visibility follows
            // profile.isRealMan.
            this.genderIcon.setVisibility(profileVipVisibilityIVie);
            this.levelIcon.setVisibility(profileIsRealManVisibilityI);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon2, profileFemaleGenderCom);
            // Visibility is applied first, so an empty medal URL still reaches the image binding
            // while the view is GONE.
            this.gift.setVisibility(profileMedalImageUrlGiftILea);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.gift, profileMedalImageUrl, com.netease.cloudmusic.utils.DimensionUtils.dpToPx((float) 14));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, profileNickName);
            // nobleLevel receives its visibility, then the noble, then the user id. A null noble
            // hides the view and is still passed to setNobleLevel.
            this.nobleLevel.setVisibility(profileNobleLevelIVisibilit);
            NobleBindingAdapters.setNobleLevel(this.nobleLevel, profileNoble);
            NobleBindingAdapters.setUserId(this.nobleLevel, profileUserId);
            // Level 0 is passed when no profile is set.
            UserLevelBindings.setUserLevel(this.userLevel, profileLevel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
        flag 2 (0x4L): !profile.vip
        flag 3 (0x8L): profile.vip
        flag 4 (0x10L): !TextUtils.isEmpty(profile.medalImageUrl)
        flag 5 (0x20L): TextUtils.isEmpty(profile.medalImageUrl)
        flag 6 (0x40L): !profile.isRealMan
        flag 7 (0x80L): profile.isRealMan
        flag 8 (0x100L): !profile.female
        flag 9 (0x200L): profile.female
        flag 10 (0x400L): !profile.female
        flag 11 (0x800L): profile.female
        flag 12 (0x1000L): profile.noble == null
        flag 13 (0x2000L): profile.noble != null
        flag 14 (0x4000L): !TextUtils.isEmpty(profile.familyTag)
        flag 15 (0x8000L): TextUtils.isEmpty(profile.familyTag)
    flag mapping end*/
}
