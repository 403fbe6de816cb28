/*
 * Binds a team user detail layout to a UI-state object and a click listener. Setters and
 * observed-field callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the flags under the lock and refreshes only the views whose inputs those
 * bits cover. The state's ban-state and profile fields are registered as local observables 0 and
 * 1, so later changes to them come back through onFieldChange without the state being set again.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.UserDetailTeamDialogBinding;

public class TeamUserDetailItemBinding extends UserDetailTeamDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * A single wrapper is reused across rebinds; it is created for the first non-null listener and
     * re-pointed at each later one.
     */
    private ClickDebouncer clickWrapper;
    /**
     * Bits: 0x1 ban-state field changed, 0x2 profile field changed, 0x4 UI state set, 0x8 click
     * listener set, 0x10 full invalidation. Starts at -1, with every bit set, until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TeamUserDetailItemBinding(@Nullable androidx.databinding.DataBindingComponent localBinding, @androidx.annotation.NonNull android.view.View root) {
        this(localBinding, root, androidx.databinding.ViewDataBinding
                .mapBindings(
                        localBinding,
                        root,
                        6,
                        sIncludes,
                        sViewsWithIds));
    }
    private boolean onStatusFieldChanged(androidx.databinding.ObservableField<java.lang.Integer> status, int fieldId) {
        // Only the catch-all property id marks bit 0x1. Returning true reports the change so that
        // a rebind is scheduled.
        if (fieldId == MessageBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserInfoFieldChanged(androidx.databinding.ObservableField<com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta> userInfo, int fieldId) {
        // Works like the ban-state handler but marks bit 0x2.
        if (fieldId == MessageBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        com.netease.bae.message.impl.userdetail.meta.UserDialogUiState uiState = this.mUiState;
        androidx.databinding.ObservableField<java.lang.Integer> uiStateBanState = null;
        java.lang.String userInfoGetAvatarImgUrl = null;
        boolean uiStateIsBanInt1IsOne3 = false;
        int uiStateIsBanInt1IsOne3ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta> uiStateProfile = null;
        boolean userInfoIsVip = false;
        java.lang.String userInfoGetAvatarFrameImgUrl = null;
        int userInfoIsVipViewTheme10000ViewColorGroupG1 = 0;
        com.netease.bae.user.i.meta.UserBase userInfoUserBase = null;
        java.lang.String userInfoGetNickName = null;
        com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta uiStateProfileGet = null;
        com.netease.bae.user.i.meta.Profile uiStateProfileGetUserInfo = null;
        boolean userInfoIsRealMan = false;
        android.graphics.drawable.Drawable binderBaseImgRealDrawable = null;
        ClickDebouncer clickListenerWrapper = null;
        // 0x17 covers the inputs of both state sections. 0x15 (bits 0x1, 0x4, 0x10) drives ban
        // state and 0x16 (bits 0x2, 0x4, 0x10) drives the profile. A listener-only change (0x8)
        // skips all of these reads.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                // With no state or no ban-state field, the unboxed value is 0. Only a stored 1
                // makes the icon VISIBLE; any other value leaves it GONE.
                if (uiState != null) {
                    // read uiState.banState
                    uiStateBanState = uiState.getBanState();
                }
                // Registers whatever ban-state field was read, possibly null, as local field 0.
                updateRegistration(0, uiStateBanState);

                // read uiState.banState.get() == 1
                uiStateIsBanInt1IsOne3 = (androidx.databinding.ViewDataBinding.safeUnbox(uiStateBanState != null ? uiStateBanState.get() : null) == 1);
                if((dirtyFlags & 0x15L) != 0) {
                    if(uiStateIsBanInt1IsOne3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read uiState.banState.get() == 1 ? View.VISIBLE : View.GONE
                uiStateIsBanInt1IsOne3ViewVISIBLEViewGONE = ((uiStateIsBanInt1IsOne3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (uiState != null) {
                    // read uiState.profile
                    uiStateProfile = uiState.getProfile();
                }
                // Registering the profile field as local field 1 means that replacing its value
                // later re-runs this section through onFieldChange.
                updateRegistration(1, uiStateProfile);

                // Any link in the chain from state to user info may be null. The reads stop there
                // and leave the nickname and URLs null and both isVip and isRealMan false.
                if (uiStateProfile != null) {
                    // read uiState.profile.get()
                    uiStateProfileGet = uiStateProfile.get();
                }

                if (uiStateProfileGet != null) {
                    // read uiState.profile.get().userInfo
                    uiStateProfileGetUserInfo = uiStateProfileGet.getUserInfo();
                }

                if (uiStateProfileGetUserInfo != null) {
                    // read uiState.profile.get().userInfo.nickName
                    userInfoGetNickName = uiStateProfileGetUserInfo.getNickName();
                    // read uiState.profile.get().userInfo.avatarFrameImgUrl
                    userInfoGetAvatarFrameImgUrl = uiStateProfileGetUserInfo.getAvatarFrameImgUrl();
                    // read uiState.profile.get().userInfo.userBase
                    userInfoUserBase = uiStateProfileGetUserInfo.getUserBase();
                    // read uiState.profile.get().userInfo.isVip
                    userInfoIsVip = uiStateProfileGetUserInfo.isVip();
                    // read uiState.profile.get().userInfo.avatarImgUrl
                    userInfoGetAvatarImgUrl = uiStateProfileGetUserInfo.getAvatarImgUrl();
                }
                // The subtitle gets theme_100 when isVip is true; otherwise, including when user
                // info is missing, it gets g1.
                if((dirtyFlags & 0x16L) != 0) {
                    if(userInfoIsVip) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read uiState.profile.get().userInfo.isVip ? @color/theme_100 : @color/g1
                userInfoIsVipViewTheme10000ViewColorGroupG1 = userInfoIsVip ? getColorFromResource(subtitle, Colors.theme_100) : getColorFromResource(subtitle, Colors.g1);

                // Without a user base, isRealMan stays false and the end drawable stays null, so
                // the subtitle shows none.
                if (userInfoUserBase != null) {
                    // read uiState.profile.get().userInfo.userBase.isRealMan
                    userInfoIsRealMan = userInfoUserBase.isRealMan();
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(userInfoIsRealMan) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read uiState.profile.get().userInfo.userBase.isRealMan ? @drawable/ic_common_verify : null
                binderBaseImgRealDrawable = userInfoIsRealMan ? androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitle.getContext(), Drawables.ic_common_verify) : null;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // A null listener gives a null wrapper. Otherwise the same wrapper object is
                // handed to both avatar and title on every rebind.
                clickListenerWrapper = ((clickListener == null) ? (null) : (clickWrapper == null) ? (clickWrapper = new ClickDebouncer()).wrap(clickListener) : clickWrapper.wrap(clickListener));
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(avatar, clickListenerWrapper);
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(title, clickListenerWrapper);
        }
        // The values used here come from the profile section above and fall back to null or false
        // when it found no data.
        if ((dirtyFlags & 0x16L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, userInfoGetAvatarImgUrl);
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, userInfoGetAvatarFrameImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.subtitle, binderBaseImgRealDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, userInfoGetNickName);
            this.subtitle.setTextColor(userInfoIsVipViewTheme10000ViewColorGroupG1);
        }
        // Only invalidateAll sets 0x10, so the divider's background with rounded top corners is
        // rebuilt on full invalidations, not on state changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.divider, ShapeDsl.solidColor(getColorFromResource(divider, Colors.white_100)), CornerRadius.of(12f, 12f, 0f, 0f));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.icon.setVisibility(uiStateIsBanInt1IsOne3ViewVISIBLEViewGONE);
        }
    }
    @Override
    public void setUiState(@Nullable com.netease.bae.message.impl.userdetail.meta.UserDialogUiState UiState) {
        // Bit 0x4 falls in both 0x15 and 0x16. Setting a new state therefore re-reads ban state
        // and profile and registers both of its fields again.
        this.mUiState = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.uiState);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask checked by executeBindings, so the next pass refreshes
                // every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids match the updateRegistration calls; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onStatusFieldChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onUserInfoFieldChanged((androidx.databinding.ObservableField<com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (MessageBR.uiState == variableId) {
            setUiState((com.netease.bae.message.impl.userdetail.meta.UserDialogUiState) variable);
        }
        else if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    private TeamUserDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // The 2 is the number of local observable fields. The six mapped views are cast and passed
        // in the order the superclass constructor takes them.
        super(bindingComponent, root_, 2,
            (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2], (android.view.View) bindings[1], (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.avatar.setTag(null);
        this.divider.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    public static class ClickDebouncer implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        /**
         * Stores the listener as the delegate and returns this wrapper, or null for a null
         * listener, so the result can go straight to a view.
         */
        public ClickDebouncer wrap(android.view.View.OnClickListener listener) {
            delegate = listener;
            return listener == null
                ? null
                : this;
        }
        @Override
        public void onClick(android.view.View view) {
            delegate.onClick(view);
        }
    }

}
