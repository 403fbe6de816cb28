/*
 * Fills a call-list row from a CallListItem and a click listener. Each setter stores its value,
 * sets a bit in mDirtyFlags (0x1 for the item, 0x2 for the listener) and requests a rebind;
 * invalidateAll sets 0x4. executeBindings takes and clears those bits, then updates only the views
 * tied to them. Item data (mask 0x5) drives the avatar, status, description, time, action views,
 * nickname, online dot, VIP badge and invite text colour. The listener (mask 0x6) goes on the
 * action container and the row root. Only a full invalidation (0x4) reads the session profile to
 * show or hide the invite text and draws the online dot's background.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base class holds the view fields and the callListItem and clickListener fields used here;
 * this class adds the onlineIndicator and vipBadge views and all binding logic.
 */
public class CallListItemBinding extends com.netease.bae.message.databinding.CallingItemBinding {

    /**
     * There are no included layouts, so mapBindings resolves only views inside this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by id and stored at slots 11 to 14 of the bindings
     * array; the lower slots come from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(MessageIds.avatarContainer, 11);
        sViewsWithIds.put(MessageIds.infoContainer, 12);
        sViewsWithIds.put(MessageIds.verticalLine, 13);
        sViewsWithIds.put(MessageIds.endContainer, 14);
    }
    @NonNull
    private final android.view.View onlineIndicator;
    @NonNull
    private final android.widget.ImageView vipBadge;

    public CallListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array to 15 slots, which the private constructor then reads by fixed
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CallListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed fields, which fits onFieldChange ignoring every field
        // change.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            );
        // Each tagged view has its tag cleared once it has been collected into the bindings array,
        // so the lookup tags do not stay on the views.
        this.avatar.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        this.timeText.setTag(null);
        this.actionIcon.setTag(null);
        this.actionContainer.setTag(null);
        this.inviteText.setTag(null);
        this.rootLayout.setTag(null);
        // These two views come from slots 2 and 4 and are held by this class rather than by the
        // base.
        this.onlineIndicator = (android.view.View) bindings[2];
        this.onlineIndicator.setTag(null);
        this.vipBadge = (android.widget.ImageView) bindings[4];
        this.vipBadge.setTag(null);
        this.nicknameText.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // The field initializer has already set every flag bit; this call replaces them with 0x4
        // and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, because 0x4 alone already selects every branch in
        // executeBindings: each mask used there (0x5, 0x6, 0x4) contains it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so it sees bits
        // set from other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id and returns false for any other id, so the caller knows the
     * value was not taken. A value of the wrong type for a known id fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setCallListItem((com.netease.bae.message.impl.session.meta.CallListItem) variable);
        }
        else if (BR.listener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallListItem(@Nullable com.netease.bae.message.impl.session.meta.CallListItem callListItem) {
        // The field is stored before the flag is set, so the next executeBindings reads the new
        // item.
        this.callListItem = callListItem;
        synchronized(this) {
            // Bit 0x1 selects the item-driven branch (mask 0x5) on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 reaches only the listener assignments (mask 0x6), so item-derived views are
            // left untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so updates come only from the setters or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // binding therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both fields to locals so the whole pass works on one consistent item and
        // listener.
        com.netease.bae.message.impl.session.meta.CallListItem callListItem = this.callListItem;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Starts true and is cleared only when the session gender is not 1; it is used only under
        // mask 0x4.
        boolean genderIsOne = true;
        java.lang.String avatarImgUrl;
        int onlineVisibility;
        int vipVisibility;
        boolean avatarImgUrlNull;
        int inviteTextColor;
        java.lang.String beginTimeText;
        java.lang.String nickname;
        if ((dirtyFlags & 0x5L) != 0) {
            com.netease.bae.message.impl.quickreply.online.OnlineMeta loginStatus = null;
            com.netease.bae.user.i.meta.UserInfo info = null;
            com.netease.bae.user.i.meta.UserBase base = null;
            com.netease.bae.message.impl.session.meta.Calling chatInfo = null;
            boolean hasInvite = false;
            boolean infoOnline = false;
            boolean infoIsVip = false;
            long callListItemBeginTime = 0L;
            // With a null item every read below keeps its default: offline, not VIP, no invite,
            // null avatar URL and nickname, and a begin time of 0.
            if(callListItem != null) {
                    // read callListItem.loginStatus
                    loginStatus = callListItem.getLoginStatus();
                    // read callListItem.userInfo
                    info = callListItem.getUserInfo();
                    // read callListItem.userBase
                    base = callListItem.getUserBase();
                    // read callListItem.hasInvite
                    hasInvite = callListItem.getHasInvite();
                    // read callListItem.chatInfo
                    chatInfo = callListItem.getChatInfo();
            }

                // A null loginStatus leaves the row offline, so the indicator ends up GONE.
                if (loginStatus != null) {
                    // read callListItem.loginStatus.online
                    infoOnline = loginStatus.getOnline();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoOnline) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if (info != null) {
                    // read callListItem.userInfo.isVip
                    infoIsVip = info.isVip();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoIsVip) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                avatarImgUrl = null;
                nickname = null;
                if (base != null) {
                    // read callListItem.userBase.avatarImgUrl
                    avatarImgUrl = base.getAvatarImgUrl();
                    // read callListItem.userBase.nickname
                    nickname = base.getNickname();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasInvite) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                if (chatInfo != null) {
                    // read callListItem.chatInfo.beginTime
                    callListItemBeginTime = chatInfo.getBeginTime();
                }

                // Example: online true and isVip false give the indicator VISIBLE and the badge
                // GONE; hasInvite true then picks b_30 for the invite text colour.
                onlineVisibility = ((infoOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                vipVisibility = ((infoIsVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                avatarImgUrlNull = avatarImgUrl == null;
                // read callListItem.hasInvite ? b_30 : theme_100
                inviteTextColor = getColorFromResource(this.inviteText, (hasInvite) ? (AppColors.b_30) : (AppColors.theme_100));
                // Without chatInfo the value formatted is 0L; how that renders is up to
                // TimeFormatter2.
                beginTimeText = TimeFormatter2.formatRelativeDate(callListItemBeginTime);
            if((dirtyFlags & 0x5L) != 0) {
                if(avatarImgUrlNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            // These defaults apply when only the listener changed; none of them reaches a view,
            // because the 0x5 block below is skipped.
            vipVisibility = 0;
            inviteTextColor = 0;
            beginTimeText = null;
            nickname = null;
            onlineVisibility = 0;
            avatarImgUrl = null;
            avatarImgUrlNull = false;
        }

        int inviteTextVisibility;
        // The session profile is read only on a full invalidation, so a later gender change in
        // Session reaches this row only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                // read Session.instance.profile
                com.netease.bae.user.i.meta.Profile profile = com.netease.bae.user.i.Session.INSTANCE.getProfile();
                com.netease.bae.user.i.meta.UserBase sessionBase = null;
                if (profile != null) {
                    // read Session.instance.profile.userBase
                    sessionBase = profile.getUserBase();
                }
                // read Session.instance.profile.userBase.gender == 1
                if (((sessionBase != null) ? sessionBase.getGender() : 0) != 1) {
                    genderIsOne = false;
                }
            if((dirtyFlags & 0x4L) != 0) {
                if(genderIsOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // Gender 1 hides the invite text. Any other value shows it, including the 0 used
                // when the profile or its userBase is null.
                inviteTextVisibility = ((genderIsOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        } else {
            inviteTextVisibility = 0;
        }

        // A null avatar URL is handed to setAvatarUrl as an empty string instead.
        if ((dirtyFlags & 0x5L) != 0) {
            if (avatarImgUrlNull) {
                avatarImgUrl = "";
            }
        } else {
            // Outside the item branch the URL is reset; it is not used on that path.
            avatarImgUrl = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, avatarImgUrl);
            CallListBindingAdapters.bindCallStatus(this.statusText, callListItem);
            CallListBindingAdapters.bindCallDescription(this.descriptionText, callListItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, beginTimeText);
            CallListBindingAdapters.bindActionIcon(this.actionIcon, callListItem);
            CallListBindingAdapters.bindActionContainer(this.actionContainer, callListItem);
            this.inviteText.setTextColor(inviteTextColor);
            this.onlineIndicator.setVisibility(onlineVisibility);
            this.vipBadge.setVisibility(vipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
            // Runs after setText, so whatever bindNickname applies to the nickname view is its
            // final state.
            CallListBindingAdapters.bindNickname(this.nicknameText, callListItem);
        }
        // The same listener goes on both the action container and the whole row; a null listener
        // clears both.
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionContainer.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
        }
        // Invite text visibility and the online dot's fixed background depend on no bound
        // variable, so they are applied only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.inviteText.setVisibility(inviteTextVisibility);
            android.view.View indicator = this.onlineIndicator;
            // white 1.5 border over a #3DE6C2 fill, corner radius 10
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(indicator,
                    ShapeDsl.withStroke(ShapeDsl.solidColor(getColorFromResource(this.onlineIndicator, AppColors.color_3DE6C2)),
                    ShapeDsl.stroke(getColorFromResource(indicator, AppColors.white), 1.5F)), 10.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callListItem
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
