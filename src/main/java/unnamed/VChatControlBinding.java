/*
 * Binds a video-chat control panel. Setters for the view model, selected state, beauty state and
 * click listener store a value and mark a bit in mDirtyFlags, and observed LiveData changes mark
 * bits through onFieldChange. Each pass of executeBindings copies and clears the flags, recomputes
 * only the groups whose mask meets a set bit, and then writes the views. Bit 0x100 is in every
 * mask, so invalidateAll, which sets only that bit, redraws everything. Bits above 0x100 are set
 * only on the local copy to record a branch, and only 0x100000 is read again.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.VChatPanelBinding2;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.utils.TimeUtils;

public class VChatControlBinding extends VChatPanelBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings collects 10 views across the roots into the array that the private constructor
     * unpacks by index.
     */
    public VChatControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludedLayouts, sViewsWithIds));
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Slot 0 holds
     * beautyState.inputVisible() and sets 0x1, slot 1 holds the duration and sets 0x2, and slot 2
     * holds the local-video-muted value and sets 0x4. Returning true makes the base class request
     * a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMuted((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDuration((LiveData<Long>) object, fieldId);
            case 2 :
                return onChangeViewModelVideoOpen((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive as BR._all, so only they set the bit, and any other field id is
     * ignored.
     */
    private boolean onChangeViewModelMuted(LiveData<Boolean> ViewModelMuted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDuration(LiveData<Long> ViewModelDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoOpen(LiveData<Boolean> ViewModelVideoOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Forwards clicks to the bound listener
    public static class ClickListenerHolder implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener mListener;

        /**
         * Stores the listener and returns this holder, or null for a null listener, so the result
         * can go straight to setOnClickListener and clear it.
         */
        public ClickListenerHolder wrap(android.view.View.OnClickListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mListener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): beautyState.controlsHidden
        flag 1 (0x2L): viewModel.duration
        flag 2 (0x4L): viewModel.videoOpen
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): selectedState
        flag 5 (0x20L): beautyState
        flag 7 (0x80L): clickListener
        flag 8 (0x100L): null
        flag mapping end*/
    private ClickListenerHolder mClickListenerHolder;
    /**
     * Marks 0x80, which only mask 0x180 contains, so only the click wiring is redone.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Taking and clearing the flags inside the lock keeps bits set by concurrent setters for the
     * next pass. Bound fields are read into locals once, so the whole pass uses one snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VChatViewModel viewModel = this.viewModel;
        Boolean selectedState = this.selectedState;
        BottomBarState beautyState = this.beautyState;
        View.OnClickListener clickListener = this.clickListener;
        String viewModelDurationFormatDuration = null;
        Drawable viewModelVideoOpenDrawable = null;
        int sessionInstanceProfileIsFemaleVisibility = 0;
        int sessionInstanceProfileIsFemaleColor = 0;
        boolean selectedStateBool = false;
        LiveData<Boolean> beautyStateControlsHidden = null;
        Boolean beautyStateControlsHiddenGetValue = null;
        int beautyStateControlsHiddenVisibility = 0;
        ClickListenerHolder clickListenerHolder = null;
        boolean switchShown = false;
        int switchVisibility = 0;

        // 0x10e is the union of the duration group 0x10a (invalidate, viewModel, duration) and the
        // video icon group 0x10c (invalidate, viewModel, videoOpen).
        if ((dirtyFlags & 0x10eL) != 0) {


            if ((dirtyFlags & 0x10aL) != 0) {
                    LiveData<Long> viewModelDuration = null;

                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDuration();
                    }
                    // Registers the LiveData under slot 1, or clears the slot when it is null, so
                    // later changes come back as 0x2. A null view model or value unboxes to 0
                    // before formatting.
                    updateLiveDataRegistration(1, viewModelDuration);


                    // read TimeUtils.formatDuration(viewModel.duration.getValue())
                    viewModelDurationFormatDuration = TimeUtils.formatDuration(ViewDataBinding.safeUnbox(viewModelDuration != null ? viewModelDuration.getValue() : null));
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                    LiveData<Boolean> viewModelVideoOpen = null;

                    if (viewModel != null) {
                        // read viewModel.localVideoMuted
                        viewModelVideoOpen = viewModel.getLocalVideoMuted();
                    }
                    updateLiveDataRegistration(2, viewModelVideoOpen);


                // The video is open while the local video is not muted. A missing view model
                // counts as not muted and shows the open icon.
                boolean viewModelVideoOpenGetValue = !ViewDataBinding.safeUnbox(viewModelVideoOpen != null ? viewModelVideoOpen.getValue() : null);
                if((dirtyFlags & 0x10cL) != 0) {
                    if(viewModelVideoOpenGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Example: the muted LiveData holding true makes viewModelVideoOpenGetValue false,
                // so the badge gets the mute icon.
                if(viewModelVideoOpenGetValue) {
                    viewModelVideoOpenDrawable = AppCompatResources.getDrawable(this.badgeView.getContext(), R.drawable.icon_video_open_56);
                }
                else {
                    viewModelVideoOpenDrawable = AppCompatResources.getDrawable(this.badgeView.getContext(), R.drawable.icon_video_mute_56);
                }
            }
        }
        // No setter or slot sets 0x100, so the profile is read again only after invalidateAll. A
        // null profile counts as not female.
        if ((dirtyFlags & 0x100L) != 0) {

                // read Session.instance.getProfile()
                Profile sessionInstanceProfile = Session.INSTANCE.getProfile();
                boolean sessionInstanceProfileIsFemale = false;

                if (sessionInstanceProfile != null) {
                    // read Session.instance.getProfile().isFemale()
                    sessionInstanceProfileIsFemale = sessionInstanceProfile.isFemale();
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(sessionInstanceProfileIsFemale) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }
            // Example: a female profile hides the badge and colors the title white_100, and any
            // other profile shows the badge with white_30.
            if(sessionInstanceProfileIsFemale) {
                sessionInstanceProfileIsFemaleVisibility = View.GONE;
            }
            else {
                sessionInstanceProfileIsFemaleVisibility = View.VISIBLE;
            }
            sessionInstanceProfileIsFemaleColor = ViewDataBinding.getColorFromResource(this.titleView, sessionInstanceProfileIsFemale ? R.color.white_100 : R.color.white_30);
        }
        // Mask 0x131 covers invalidate, beautyState, selectedState and slot 0's bit, and a null
        // selectedState unboxes to false.
        if ((dirtyFlags & 0x131L) != 0) {

            selectedStateBool = ViewDataBinding.safeUnbox(selectedState);
            if((dirtyFlags & 0x131L) != 0) {
                // 0x100000, set only when selected, lets the block further down read the hidden
                // value for the switch.
                if(selectedStateBool) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Mask 0x121 covers invalidate, beautyState and slot 0's bit. A null beautyState or value
        // unboxes to false, which leaves the title and container VISIBLE.
        if ((dirtyFlags & 0x121L) != 0) {

                if (beautyState != null) {
                    // read beautyState.controlsHidden
                    beautyStateControlsHidden = beautyState.inputVisible();
                }
                updateLiveDataRegistration(0, beautyStateControlsHidden);


                if (beautyStateControlsHidden != null) {
                    // read beautyState.controlsHidden.getValue()
                    beautyStateControlsHiddenGetValue = beautyStateControlsHidden.getValue();
                }


            boolean beautyStateControlsHiddenBool = ViewDataBinding.safeUnbox(beautyStateControlsHiddenGetValue);
            if((dirtyFlags & 0x121L) != 0) {
                if(beautyStateControlsHiddenBool) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            beautyStateControlsHiddenVisibility = beautyStateControlsHiddenBool ? View.GONE : View.VISIBLE;
        }
        // The holder is made once and reused. With a null listener clickListenerHolder stays null,
        // so the writes below clear the views' listeners.
        if (((dirtyFlags & 0x180L) != 0) && (clickListener != null)) {

                if (mClickListenerHolder == null) {
                    mClickListenerHolder = new ClickListenerHolder();
                }
                clickListenerHolder = mClickListenerHolder.wrap(clickListener);
        }
        // Reads and registers slot 0 itself because this can run without the 0x121 block, for
        // example when only selectedState changed (0x10 is in 0x131 but not in 0x121).
        if ((dirtyFlags & 0x100000L) != 0) {

                if (beautyState != null) {
                    // read beautyState.controlsHidden
                    beautyStateControlsHidden = beautyState.inputVisible();
                }
                updateLiveDataRegistration(0, beautyStateControlsHidden);


            boolean beautyStateControlsHiddenBool = ViewDataBinding.safeUnbox(beautyStateControlsHidden != null ? beautyStateControlsHidden.getValue() : beautyStateControlsHiddenGetValue);
            if((dirtyFlags & 0x121L) != 0) {
                if(beautyStateControlsHiddenBool) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            switchShown = !beautyStateControlsHiddenBool;
        }
        // switchShown is set only by the block above, so selected true with hidden false gives
        // VISIBLE, while selected false gives GONE whatever the hidden value.
        if ((dirtyFlags & 0x131L) != 0) {

            // the switch shows only while selected and the controls are not hidden
            if (!selectedStateBool) {
                switchShown = false;
            }
            if((dirtyFlags & 0x131L) != 0) {
                if(switchShown) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            switchVisibility = switchShown ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x10aL) != 0) {
            // Each view write uses the same mask as the value it shows, so a view is touched only
            // when its inputs may have changed.
            TextViewBindingAdapter.setText(this.titleView, viewModelDurationFormatDuration);
        }
        // These icons are constant resources, so they are set only on a full invalidation,
        // together with the profile-based color and badge visibility.
        if ((dirtyFlags & 0x100L) != 0) {
            this.titleView.setTextColor(sessionInstanceProfileIsFemaleColor);
            BindingAdapters.setImageSelectorRtl(this.iconView, AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.icon_gift_entry), null);
            BindingAdapters.setImageSelectorRtl(this.actionIcon, AppCompatResources.getDrawable(this.actionIcon.getContext(), R.drawable.icon_hangup_78), null);
            this.badgeView.setVisibility(sessionInstanceProfileIsFemaleVisibility);
            BindingAdapters.setImageSelectorRtl(this.arrowView, AppCompatResources.getDrawable(this.arrowView.getContext(), R.drawable.icon_switch_camera_56), null);
            BindingAdapters.setImageSelectorRtl(this.helpIcon, AppCompatResources.getDrawable(this.helpIcon.getContext(), R.drawable.icon_vchat_message), null);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.titleView.setVisibility(beautyStateControlsHiddenVisibility);
            this.container.setVisibility(beautyStateControlsHiddenVisibility);
        }
        // Four image views share the holder, while helpIcon gets the raw listener; both are null
        // when no listener is set.
        if ((dirtyFlags & 0x180L) != 0) {
                this.iconView.setOnClickListener(clickListenerHolder);
                this.actionIcon.setOnClickListener(clickListenerHolder);
                this.badgeView.setOnClickListener(clickListenerHolder);
                this.arrowView.setOnClickListener(clickListenerHolder);
                this.helpIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            BindingAdapters.setImageSelectorRtl(this.badgeView, viewModelVideoOpenDrawable, null);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            this.switchView.setVisibility(switchVisibility);
        }
    }
    /**
     * 0x8 lies only in masks 0x10a and 0x10c, so a new view model re-reads the duration and video
     * state and re-registers slots 1 and 2.
     */
    @Override
    public void setViewModel2(@Nullable VChatViewModel ViewModel2) {
        this.viewModel = ViewModel2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSelectedState(@Nullable Boolean SelectedState) {
        this.selectedState = SelectedState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selectedState);
        super.requestRebind();
    }
    /**
     * 0x20 lies in masks 0x121 and 0x131, so slot 0 is re-registered to the new beautyState and
     * the title, container and switch visibility are recomputed.
     */
    @Override
    public void setBeautyState(@Nullable BottomBarState BeautyState) {
        this.beautyState = BeautyState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.beautyState);
        super.requestRebind();
    }
    /**
     * Marks no bit and requests no rebind, and executeBindings does not read enableState.
     */
    public void setVideoEnabled(@Nullable Boolean VideoEnabled) {
        this.enableState = VideoEnabled;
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
    /**
     * Replaces the bits instead of OR-ing them, and since 0x100 lies in every mask the next pass
     * recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    /**
     * Returns false for ids this layout does not declare, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel2((VChatViewModel) variable);
            }
            else if (BR.selectedState == variableId) {
                setSelectedState((java.lang.Boolean) variable);
            }
            else if (BR.beautyState == variableId) {
                setBeautyState((BottomBarState) variable);
            }
            else if (BR.videoEnabled == variableId) {
                setVideoEnabled((java.lang.Boolean) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * 3 is the number of LiveData slots. Clearing each tag removes the layout tag that mapBindings
     * matched, setRootTag ties the roots to this binding, and invalidateAll schedules the first
     * full pass.
     */
    private VChatControlBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 3
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (Space) bindings[8]
            , (Space) bindings[9]
            , (ImageView) bindings[4]
            , (SwitchCompat) bindings[7]
            , (ImageView) bindings[1]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.actionIcon.setTag(null);
        this.container.setTag(null);
        this.badgeView.setTag(null);
        this.spacerStart.setTag(null);
        this.spacerEnd.setTag(null);
        this.arrowView.setTag(null);
        this.switchView.setTag(null);
        this.helpIcon.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

}
