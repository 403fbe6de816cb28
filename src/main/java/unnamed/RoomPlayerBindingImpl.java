/*
 * Binds a room player panel spread over several root views. Nine view slots are mapped, and three
 * LiveData objects from the player and mic view models are observed through observer slots 0 to 2.
 * The setters store values, and most of them raise their own dirty bit and request a rebind. Each
 * LiveData change also ORs a bit into mDirtyFlags. executeBindings takes and clears the flags
 * under the lock, then recomputes and applies each view group only when its mask shares a bit with
 * them. Every mask includes 0x800, so a full invalidation redraws every view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

public class RoomPlayerBindingImpl extends com.netease.cloudmusic.live.demo.databinding.PlayerPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The family-party text view has no expression but is needed by the base class, so it is
        // found by ID in slot 8, the last of the nine slots.
        sViewsWithIds.put(ViewIds5.tvFamilyPartyNum, 8);
    }
    @NonNull
    private final SimpleDraweeView mboundView2;
    @NonNull
    private final AvatarImage leftAvatar;
    @NonNull
    private final AvatarImage rightAvatar;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public RoomPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private RoomPlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the three LiveData registration
        // slots used in executeBindings.
        super(bindingComponent, roots[0], 3
            , (ConstraintLayout) bindings[0]
            , (RoundedFrameLayout) bindings[1]
            , (SimpleDraweeView) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[8]
            );
        this.root.setTag(null);
        this.roundedContainer.setTag(null);
        this.avatar.setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        // Slot 2 is a drawee kept only in this class; executeBindings loads it from the actionText
        // field.
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.leftAvatar = (AvatarImage) bindings[4];
        this.leftAvatar.setTag(null);
        this.rightAvatar = (AvatarImage) bindings[5];
        this.rightAvatar.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 marks every binding as dirty
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.playerViewModel == variableId) {
            setPlayerViewModel((PlayerViewModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.status == variableId) {
            setStatus((String) variable);
        }
        else if (BR.micViewModel == variableId) {
            setMicViewModel((MicViewModel) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.roomDetail == variableId) {
            setRoomDetail((RoomDetailViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.actionText == variableId) {
            setActionText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerViewModel(@Nullable PlayerViewModel PlayerViewModel) {
        this.playerViewModel = PlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.playerViewModel);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        // The value is kept in the actionText field, and its bit 0x10 matches only the 0x810 mask,
        // which loads that field into the slot-2 drawee.
        this.actionText = title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable String status) {
        // The value is kept in the subtitle field. Bit 0x20 drives the 0x820 mask, which sets the
        // left avatar's image and hides the avatar when the value is empty.
        this.subtitle = status;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // The value is kept in the title field. Bit 0x80 drives the 0x880 mask, which loads the
        // main avatar image.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    public void setRoomDetail(@Nullable RoomDetailViewModel RoomDetail) {
        this.roomDetailViewModel = RoomDetail;
    }
    @Override
    public void setMicViewModel(@Nullable MicViewModel MicViewModel) {
        this.micViewModel = MicViewModel;
        synchronized(this) {
            // Bit 0x40 matches both 0x841 and 0x844, so a new mic view model rereads both its
            // LiveData objects. The 0x80a mask is not matched, so the mute icon stays as it was.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.micViewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x200 drives the 0xa00 mask, which reattaches the listener to three views.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setActionText(@Nullable String actionText) {
        // The value is kept in the status field. Bit 0x400 drives the 0xc00 mask, which sets the
        // right avatar's image and visibility.
        this.status = actionText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.actionText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: slot 0 is the mic occupied
        // LiveData (bit 0x1), slot 1 is the player allMuted LiveData (bit 0x2), and slot 2 is the
        // mic voiceOff LiveData (bit 0x4).
        switch (localFieldId) {
            case 0 :
                return onMuteAllChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onSpeakerChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onVoiceOffChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onMuteAllChanged(LiveData<Boolean> PlayerViewModelAllMuted, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty. Any other field ID returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpeakerChanged(LiveData<Boolean> MicViewModelI0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVoiceOffChanged(LiveData<Boolean> MicViewModelP0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel playerViewModel = this.playerViewModel;
        String actionText = this.actionText;
        String subtitle = this.subtitle;
        MicViewModel micViewModel = this.micViewModel;
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        String status = this.status;
        Drawable muteAllDrawable = null;
        int subtitleVisibility = 0;
        int badgeVisibility = 0;
        Drawable voiceDrawable = null;
        int statusVisibility = 0;

        // Mask 0x80a covers a full refresh, a new player view model (0x8) or a changed allMuted
        // value (0x2).
        if ((dirtyFlags & 0x80aL) != 0) {
            // read playerViewModel != null ? playerViewModel.allMuted : null
            LiveData<Boolean> playerViewModelAllMuted = (playerViewModel) != (null) ? playerViewModel.getAllMuted() : null;

            // Observes this LiveData in slot 1, replacing whatever that slot watched before, so
            // later value changes arrive as onFieldChange case 1.
            updateLiveDataRegistration(1, playerViewModelAllMuted);

            // safeUnbox turns a missing view model, LiveData or value into false, so the not-muted
            // icon is chosen in those cases.
            boolean allMuted = ViewDataBinding.safeUnbox(playerViewModelAllMuted != null ? playerViewModelAllMuted.getValue() : null);
            if ((dirtyFlags & 0x80aL) != 0) {
                if (allMuted) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

            muteAllDrawable = (allMuted) ? (AppCompatResources.getDrawable(icon.getContext(), DrawableIds.icon_mute_all)) : (AppCompatResources.getDrawable(icon.getContext(), DrawableIds.icon_no_mute_all));
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // read TextUtils.isEmpty(subtitle)
            boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x820L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

            // read TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE
            subtitleVisibility = ((subtitleEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Outer mask 0x845 is the union of the two mic masks, so neither LiveData is touched
        // unless one of them may have changed.
        if ((dirtyFlags & 0x845L) != 0) {
            if ((dirtyFlags & 0x841L) != 0) {
                LiveData<Boolean> micViewModelVoiceVisible = (micViewModel) != (null) ? micViewModel.getOccupiedLive() : null;

                // Slot 0 watches the mic view model's occupied LiveData; its changes set bit 0x1
                // and reach only the 0x841 badge-visibility work.
                updateLiveDataRegistration(0, micViewModelVoiceVisible);

                boolean voiceVisible = ViewDataBinding.safeUnbox(micViewModelVoiceVisible != null ? micViewModelVoiceVisible.getValue() : null);
                if((dirtyFlags & 0x841L) != 0) {
                    if(voiceVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // For example, occupied true gives VISIBLE, while a null mic view model unboxes to
                // false and gives GONE.
                badgeVisibility = ((voiceVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x844L) != 0) {
                LiveData<Boolean> micViewModelVoiceOff = (micViewModel) != (null) ? micViewModel.getVoiceOff() : null;

                // Slot 2 watches voiceOff; its changes set bit 0x4, which refreshes only the badge
                // drawable.
                updateLiveDataRegistration(2, micViewModelVoiceOff);

                boolean voiceOff = ViewDataBinding.safeUnbox(micViewModelVoiceOff != null ? micViewModelVoiceOff.getValue() : null);
                if((dirtyFlags & 0x844L) != 0) {
                    if(voiceOff) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                voiceDrawable = ((voiceOff) ? (AppCompatResources.getDrawable(badge.getContext(), DrawableIds.icon_room_family_voice_off)) : (AppCompatResources.getDrawable(badge.getContext(), DrawableIds.icon_room_family_voice_on)));
            }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // read TextUtils.isEmpty(status)
            boolean statusEmpty = TextUtils.isEmpty(status);
            if((dirtyFlags & 0xc00L) != 0) {
                if(statusEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE
            statusVisibility = ((statusEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Static styling uses no variables, so it runs only on a full refresh: the root background
        // plus a 1dp white stroke on both small avatars.
        if ((dirtyFlags & 0x800L) != 0) {
            BindingUtils.setCommonBackground(this.root, null, 76.0F);
            AvatarBindingAdapters.setAvatarStroke(this.leftAvatar, DimensionUtils.dpToPx(1.0F), getColorFromResource(leftAvatar, ColorIds.white));
            AvatarBindingAdapters.setAvatarStroke(this.rightAvatar, DimensionUtils.dpToPx(1.0F), getColorFromResource(rightAvatar, ColorIds.white));
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // One listener is shared by three views; a null listener clears their click handlers.
            this.roundedContainer.setOnClickListener(clickListener);
            this.icon.setOnClickListener(clickListener);
            this.badge.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.avatar, title);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            // The mute drawable is computed in the 0x80a block above, and that block runs under
            // the same mask, so the drawable is always fresh here.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.icon, muteAllDrawable, null);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.badge.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x844L) != 0) {
            // Uses the drawable chosen in the 0x844 block, so the badge icon follows the latest
            // voiceOff value.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.badge, voiceDrawable, null);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.mboundView2, actionText);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.leftAvatar, subtitle);
            this.leftAvatar.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.rightAvatar, status);
            this.rightAvatar.setVisibility(statusVisibility);
        }
    }
}
