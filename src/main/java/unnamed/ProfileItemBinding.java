/*
 * Binds a user row built on LiveUserProfileBinding: from a Profile, a Dressup, two strings and a
 * click listener it fills the avatar, name text, medal, noble level, user level, family tag,
 * new-user icon, a badge image and four dress-up decoration images, and wires clicks. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings later takes
 * and clears those bits under the object lock, derives text, URLs and visibilities only for the
 * groups whose bits are set, and writes them to their views. invalidateAll marks every group at
 * once.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.dress.DressExtend;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.cloudmusic.live.demo.databinding.LiveUserProfileBinding;
import com.netease.cloudmusic.utils.DimensionUtils;

import utils.ViewExtensionsKt;

/**
 * Dirty bits: 0x1 profile, 0x2 the setNickname value, 0x10 dressup, 0x20 click listener, 0x40 the
 * setSubtitle value, 0x80 full invalidation. Bits from 0x100 upward are only set in the local copy
 * inside executeBindings, to record which side of a condition was taken; a few of them decide
 * whether a further profile field is read.
 */
public class ProfileItemBinding extends LiveUserProfileBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the ids of four views to their slots, 14 to 17, in the bindings array, so mapBindings
     * can place the views it locates by id.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.contentContainer, 14);
        viewIdMap.put(R.id.newBubbleView, 15);
        viewIdMap.put(R.id.tagContainer, 16);
        viewIdMap.put(R.id.realContentContainer, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView middleBottomView;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView rightDecorateView;
    // listeners
    private ClickDelegate clickHandler;

    /**
     * mapBindings walks the view tree under root and returns an 18-slot array of views; the
     * private constructor then casts each slot to its view type.
     */
    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 11 and 14 to 17 go to the parent class's view fields; slots 0, 12 and 13 are
        // kept in this class's own fields below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (biz.zalrefen.FamilyTagView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.netease.bae.user.i.noble.NobleLevelView) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[16]
            , (biz.zalrefen.UserLevelView) bindings[5]
            );
        // Clears the tags mapBindings read to locate each bound view.
        this.title.setTag(null);
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.familyTag.setTag(null);
        this.frame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.middleBottomView = (com.facebook.drawee.view.SimpleDraweeView) bindings[12];
        this.middleBottomView.setTag(null);
        this.rightDecorateView = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.rightDecorateView.setTag(null);
        this.dressView.setTag(null);
        this.icon.setTag(null);
        this.level.setTag(null);
        this.nobleLevel.setTag(null);
        this.cover.setTag(null);
        this.userLevel.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks all groups dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x80 alone suffices, because every group's mask in
                // executeBindings includes 0x80, and 0x80 also enables the title background that
                // is set only on full invalidation.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use; any set bit means a
        // rebind is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setProfile(@Nullable com.netease.bae.user.i.meta.Profile Profile) {
        // Each setter follows the same order: store the field, set its bit under the lock, notify
        // observers of the property, then request a rebind, so the pass that runs sees the bit for
        // this group.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }
    @Override
    public void setNickname(@Nullable java.lang.String Nickname) {
        // The value is stored in mSubtitle, which executeBindings shows as the text and visibility
        // of the title view; bit 0x2 covers it.
        this.mSubtitle = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.nickname);
        super.requestRebind();
    }
    @Override
    public void setTeamMessage(@Nullable team.meta.TeamMessage TeamMessage) {
        this.mTeamMessage = TeamMessage;
    }
    public void setVisibleFlag(@Nullable java.lang.Boolean VisibleFlag) {
        this.mFollowed = VisibleFlag;
    }
    @Override
    public void setDressup(@Nullable com.netease.bae.user.dress.Dressup Dressup) {
        // Bit 0x10 drives the four decoration images.
        this.mDressup = Dressup;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.dressup);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x20 drives the avatar, family tag and icon click handlers.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // The value is stored in mNickname, which executeBindings loads as an image into the badge
        // view under bit 0x40.
        this.mNickname = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false only when variableId matches none of the seven ids, so callers can tell
        // the variable is not on this layout; a value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingIds.profile == variableId) {
            setProfile((com.netease.bae.user.i.meta.Profile) variable);
        }
        else if (BindingIds.nickname == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (BindingIds.teamMessage == variableId) {
            setTeamMessage((team.meta.TeamMessage) variable);
        }
        else if (BindingIds.visibleFlag == variableId) {
            setVisibleFlag((java.lang.Boolean) variable);
        }
        else if (BindingIds.dressup == variableId) {
            setDressup((com.netease.bae.user.dress.Dressup) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits atomically, so a setter that runs during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works from one set of values.
        com.netease.bae.user.i.meta.Profile profile = mProfile;
        java.lang.String subtitle = mSubtitle;
        com.netease.bae.user.dress.Dressup dressup = mDressup;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String nickname = mNickname;
        // These defaults stand when a group's bits are clear; the write-out blocks below use the
        // same masks, so each view only receives values computed in this pass.
        boolean profileUserNew = false;
        java.lang.String profileMedalImageUrl = null;
        java.lang.String profileUserId = null;
        String dressupExtraJsonDtoRightDecorate = null;
        String dressupExtraJsonDtoRightBottomDecorate = null;
        boolean profileNoble = false;
        String profileNickName = null;
        int profileUserLevelLevel = 0;
        com.netease.bae.user.i.meta.Noble profileNobleOjb = null;
        java.lang.String profileAvatarImgUrl = null;
        String dressupExtraJsonDtoLeftBottomDecorate = null;
        DressExtend dressupExtraJsonDto = null;
        String dressupExtraJsonDtoMiddleBottomDecorate = null;
        boolean profileFamilyTagEmpty = false;
        java.lang.String profileFamilyTag = null;
        int profileUserNewVisibility = 0;
        int profileMedalVisibility = 0;
        int subtitleVisibility = 0;
        int leftBottomDecorateVisibility = 0;
        int rightDecorateVisibility = 0;
        int rightBottomDecorateVisibility = 0;
        int middleBottomDecorateVisibility = 0;
        ClickDelegate clickListenerDelegate = null;
        int nicknameVisibility = 0;
        UserLevel profileUserLevel = null;
        boolean profileFamilyLevelMissing = false;
        boolean profileNobleHighRank = false;
        // Starts true so an empty family tag leaves the tag hidden without checking the family
        // level.
        boolean familyTagHidden = true;
        int familyTagVisibility = 0;
        int nobleLevelVisibility = 0;

        // Profile group, run on a profile change or full invalidation; a null profile leaves every
        // profile value at its default, hiding the icon, medal, noble level and family tag.
        if ((dirtyFlags & 0x81L) != 0) {


                if (profile != null) {
                    // read profile.roomNewUser
                    profileUserNew = profile.isRoomNewUser();
                    // read profile.medalImageUrl
                    profileMedalImageUrl = profile.getMedalImageUrl();
                    // read profile.userId
                    profileUserId = profile.getUserId();
                    // read profile.noble
                    profileNobleOjb = profile.getNoble();
                    // read profile.nickName
                    profileNickName = profile.getNickName();
                    // read profile.familyTag
                    profileFamilyTag = profile.getFamilyTag();
                    // read profile.avatarImgUrl
                    profileAvatarImgUrl = profile.getAvatarImgUrl();
                }
            // Records which branch was taken; 0x4000, set when the user is not new to the room, is
            // what later lets the user level be read.
            if((dirtyFlags & 0x81L) != 0) {
                if(profileUserNew) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }

                profileUserNewVisibility = profileUserNew ? View.VISIBLE : View.GONE;
                boolean profileMedalImageUrlEmpty = TextUtils.isEmpty(profileMedalImageUrl);
                // Any non-null Noble object counts as noble, whatever its rank.
                profileNoble = (profileNobleOjb) != (null);
                profileFamilyTagEmpty = TextUtils.isEmpty(profileFamilyTag);
            if((dirtyFlags & 0x81L) != 0) {
                if(profileNoble) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // 0x4000000 marks a non-empty family tag and is what later triggers reading the
            // profile's family level.
            if((dirtyFlags & 0x81L) != 0) {
                if(profileFamilyTagEmpty) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x81L) != 0) {
                if(profileMedalImageUrlEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
                // A null or empty medal URL hides the medal view.
                profileMedalVisibility = profileMedalImageUrlEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x82L) != 0) {

                // This string comes from setNickname via mSubtitle; null or empty hides the title
                // view.
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x82L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x90L) != 0) {

                if (dressup != null) {
                    // read dressup.extraJsonDto
                    dressupExtraJsonDto = dressup.getExtraJsonDto();
                }
                // A null dressup or a null extra object leaves all four decoration URLs null, so
                // each decoration view becomes GONE.
                if (dressupExtraJsonDto != null) {
                    // read dressup.extraJsonDto.leftBottomDecorate
                    dressupExtraJsonDtoLeftBottomDecorate = dressupExtraJsonDto.getLeftBottomDecorate();
                    // read dressup.extraJsonDto.rightDecorate
                    dressupExtraJsonDtoRightDecorate = dressupExtraJsonDto.getRightDecorate();
                    // read dressup.extraJsonDto.rightBottomDecorate
                    dressupExtraJsonDtoRightBottomDecorate = dressupExtraJsonDto.getRightBottomDecorate();
                    // read dressup.extraJsonDto.middleBottomDecorate
                    dressupExtraJsonDtoMiddleBottomDecorate = dressupExtraJsonDto.getMiddleBottomDecorate();
                }
                boolean leftBottomDecorateEmpty = TextUtils.isEmpty(dressupExtraJsonDtoLeftBottomDecorate);
                boolean rightDecorateEmpty = TextUtils.isEmpty(dressupExtraJsonDtoRightDecorate);
                boolean rightBottomDecorateEmpty = TextUtils.isEmpty(dressupExtraJsonDtoRightBottomDecorate);
                boolean middleBottomDecorateEmpty = TextUtils.isEmpty(dressupExtraJsonDtoMiddleBottomDecorate);
            if((dirtyFlags & 0x90L) != 0) {
                if(leftBottomDecorateEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x90L) != 0) {
                if(rightDecorateEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x90L) != 0) {
                if(rightBottomDecorateEmpty) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x90L) != 0) {
                if(middleBottomDecorateEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // Example: a null right decoration and a present middle-bottom URL give the right
                // view GONE and the middle-bottom view VISIBLE.
                leftBottomDecorateVisibility = leftBottomDecorateEmpty ? View.GONE : View.VISIBLE;
                rightDecorateVisibility = rightDecorateEmpty ? View.GONE : View.VISIBLE;
                rightBottomDecorateVisibility = rightBottomDecorateEmpty ? View.GONE : View.VISIBLE;
                middleBottomDecorateVisibility = middleBottomDecorateEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xa0L) != 0) {
        // With a null listener the delegate stays null, so the family tag and icon receive null
        // while the avatar also receives the null listener directly.
        if(clickListener != null) {
            // create the shared click delegate lazily
            if (this.clickHandler == null) {
                    // One ClickDelegate is created per binding and reused; each pass swaps its
                    // target instead of allocating a new wrapper.
                    this.clickHandler = new ClickDelegate();
            }

            clickListenerDelegate = this.clickHandler.setDelegate(clickListener);
        }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

                // This string comes from setSubtitle via mNickname; null or empty hides the badge.
                boolean nicknameEmpty = TextUtils.isEmpty(nickname);
        if((dirtyFlags & 0xc0L) != 0) {
            if(nicknameEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
                nicknameVisibility = nicknameEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read profile.familyLevel
            profileFamilyLevelMissing = ((profile != null) ? profile.getFamilyLevel() : null) == null;
        }
        // Entered only when the profile group ran and the user is not new to the room, so a new
        // user's level is not read.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (profile != null) {
                    // read profile.userLevel
                    profileUserLevel = profile.getUserLevel();
                }
                // A null UserLevel leaves the level at 0.
                if (profileUserLevel != null) {
                    // read profile.userLevel.level
                    profileUserLevelLevel = profileUserLevel.getLevel();
                }
        }
        // Entered only for a non-null Noble; example: rank 4 or 5 gives true and shows the noble
        // view, rank 3 gives false and hides it.
        if ((dirtyFlags & 0x800000L) != 0) {
            // read profile.noble.rank >= 4
            profileNobleHighRank = ((profileNobleOjb != null) ? profileNobleOjb.getRank() : 0) >= 4;
        }
        // Combines the values fetched above into the final visibilities for the profile group.
        if ((dirtyFlags & 0x81L) != 0) {

                // new room users show no user level
                if (profileUserNew) {
                    // Level 0 goes to the user-level view for new room users.
                    profileUserLevelLevel = 0;
                }
                if (!profileNoble) {
                    profileNobleHighRank = false;
                }
                // the family tag needs both a tag and a family level
                if (!profileFamilyTagEmpty) {
                    // Example: a tag with a null family level gives hidden; a tag with a level
                    // present gives visible; an empty tag keeps the starting value true, so
                    // hidden.
                    familyTagHidden = profileFamilyLevelMissing;
                }
        if((dirtyFlags & 0x81L) != 0) {
            if(profileNobleHighRank) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if((dirtyFlags & 0x81L) != 0) {
            if(familyTagHidden) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
                nobleLevelVisibility = profileNobleHighRank ? View.VISIBLE : View.GONE;
                familyTagVisibility = familyTagHidden ? View.GONE : View.VISIBLE;
        }
        else {
                // Without profile bits this level is not written, since the user-level view is
                // updated only under mask 0x81.
                profileUserLevelLevel = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x82L) != 0) {
            // api method call androidx.databinding.adapters.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subtitle);
            // The title shows the setNickname value and is hidden when that value is null or
            // empty.
            this.title.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on full invalidation: the title's background, a solid R.color.white_20
            // shape with corner radius 2, depends on no variable.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.title, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(title, R.color.white_20)), ShapeDsl.cornerRadius(2.0F));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, profileAvatarImgUrl);
            this.familyTag.setVisibility(familyTagVisibility);
            // Visibility is set before bindFamilyTag, which receives the whole profile, null
            // included.
            ProfileBindingAdapter.bindFamilyTag(this.familyTag, profile);
            this.dressView.setVisibility(profileMedalVisibility);
            // The medal image is loaded with its height fixed at 12dp converted to pixels for the
            // device.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.dressView, profileMedalImageUrl, DimensionUtils.dpToPx(12.0F));
            this.icon.setVisibility(profileUserNewVisibility);
            // api method call androidx.databinding.adapters.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, profileNickName);
            // The noble view receives both the Noble object and the user id, even when it is
            // hidden.
            this.nobleLevel.setVisibility(nobleLevelVisibility);
            NobleBindingAdapters.setNobleLevel(this.nobleLevel, profileNobleOjb);
            NobleBindingAdapters.setUserId(this.nobleLevel, profileUserId);
            // New room users and null profiles pass 0 here.
            UserLevelBindings.setUserLevel(this.userLevel, profileUserLevelLevel);
        }
        // The avatar receives the raw listener; the family tag and icon receive the shared
        // ClickDelegate, each wrapped by debounceClickListener.
        if ((dirtyFlags & 0xa0L) != 0) {
            // api method call com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(android.view.View, android.view.View.OnClickListener)
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.avatar, clickListener);
            // api method call com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(android.view.View, android.view.View.OnClickListener)
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.familyTag, clickListenerDelegate);
            // api method call com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(android.view.View, android.view.View.OnClickListener)
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.icon, clickListenerDelegate);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The setSubtitle value is loaded as an image source, not shown as text.
            this.badge.setVisibility(nicknameVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.badge, nickname);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Each decoration view gets its visibility and then its image through bindRtlImage,
            // which is called even with a null URL.
            this.frame.setVisibility(leftBottomDecorateVisibility);
            ViewExtensionsKt.bindRtlImage(this.frame, dressupExtraJsonDtoLeftBottomDecorate);
            this.middleBottomView.setVisibility(middleBottomDecorateVisibility);
            ViewExtensionsKt.bindRtlImage(this.middleBottomView, dressupExtraJsonDtoMiddleBottomDecorate);
            this.rightDecorateView.setVisibility(rightDecorateVisibility);
            ViewExtensionsKt.bindRtlImage(this.rightDecorateView, dressupExtraJsonDtoRightDecorate);
            this.cover.setVisibility(rightBottomDecorateVisibility);
            ViewExtensionsKt.bindRtlImage(this.cover, dressupExtraJsonDtoRightBottomDecorate);
        }
    }
    // Listener Stub Implementations
    public static class ClickDelegate implements android.view.View.OnClickListener {
        /**
         * Current target, replaced whenever executeBindings runs its click group with a non-null
         * listener.
         */
        private android.view.View.OnClickListener listener;
        public ClickDelegate setDelegate(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass null to the views rather
            // than a delegate with no target.
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to the current target; the delegate is handed to views only when that
            // target is non-null.
            this.listener.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
