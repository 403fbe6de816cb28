/*
 * Binds the video-chat activity layout to a VChatViewModel and a click listener. Setters and
 * LiveData callbacks set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock and updates only the views the set bits affect. The
 * freeCall and callState LiveData are observed through local field slots 1 and 0, and
 * onFieldChange routes their changes back to the flag handlers. Views without a binding expression
 * are found through viewIdsMap and cast into the parent's fields by the private constructor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class ChatRoomAnimBinding extends ActivityVchatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        // Each id here gets a fixed slot in the 23-slot array built by mapBindings, and the
        // private constructor's casts rely on these slot numbers; for example, animationCanvas
        // lands in slot 15, which is cast to AnimCanvasView.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds3.avatarCover, 9);
        viewIdsMap.put(ViewIds3.cameraContainer, 10);
        viewIdsMap.put(ViewIds3.rootContainer, 11);
        viewIdsMap.put(ViewIds3.pendentContainer, 12);
        viewIdsMap.put(ViewIds3.flyCanvas, 13);
        viewIdsMap.put(ViewIds3.animationContainer, 14);
        viewIdsMap.put(ViewIds3.animationCanvas, 15);
        viewIdsMap.put(ViewIds3.bottomContainer, 16);
        viewIdsMap.put(ViewIds3.bottomGuideline, 17);
        viewIdsMap.put(ViewIds3.freeContainer, 18);
        viewIdsMap.put(ViewIds3.spaceIm, 19);
        viewIdsMap.put(ViewIds3.overContainer, 20);
        viewIdsMap.put(ViewIds3.inputContainer, 21);
        viewIdsMap.put(ViewIds3.transparentMask, 22);
    }

    private ClickListenerDelegate clickDelegate;
    /**
     * Bit meanings are 0x1 callState changed, 0x2 freeCall changed, 0x4 view model set, 0x8 click
     * listener set and 0x10 full invalidation; 0x20 to 0x100 are set only inside executeBindings.
     * Starting at -1 marks everything pending until the constructor's invalidateAll replaces it
     * with 0x10.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    public ChatRoomAnimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdsMap));
    }

    /**
     * Handles local field 1 (freeCall). Only a whole-value change (BR._all) sets 0x2, and
     * returning true reports that the change was handled.
     */
    private boolean onLiveDataBoolChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the freeCall handler, but for local field 0 (callState), and it sets 0x1.
     */
    private boolean onLiveDataIntChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VChatViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        // the two overlay views are shown only while freeCall is true and callState is not 3
        boolean overlayShown = true;
        int overlayVisibility = View.VISIBLE;
        boolean freeCall = false;
        ClickListenerDelegate clickListenerDelegate = null;

        // 0x17 covers callState, freeCall, view model and full invalidation, which are the inputs
        // that can change the overlay visibility.
        if ((dirtyFlags & 0x17L) != 0) {
            LiveData<Boolean> viewModelFreeCallLiveData = null;
            if (viewModel != null) {
                viewModelFreeCallLiveData = viewModel.getFreeCall();
            }
            // Registers slot 1 with the view model's current freeCall LiveData so later changes
            // reach onLiveDataBoolChanged; with a null view model, null is registered and freeCall
            // unboxes to false.
            updateLiveDataRegistration(1, viewModelFreeCallLiveData);
            freeCall = ViewDataBinding.safeUnbox(viewModelFreeCallLiveData != null ? viewModelFreeCallLiveData.getValue() : null);
            if ((dirtyFlags & 0x17L) != 0) {
                if (freeCall) {
                    // 0x40 records that freeCall is true, so callState must be read; 0x20 records
                    // the opposite.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // A new or re-invalidated listener is wrapped in the reused delegate; if the listener is
        // null, the delegate stays null and both buttons have their click handlers cleared below.
        if ((dirtyFlags & 0x18L) != 0 && clickListener != null) {
            if (this.clickDelegate == null) {
                this.clickDelegate = new ClickListenerDelegate();
            }
            clickListenerDelegate = this.clickDelegate.setValue(clickListener);
        }
        // callState is read and observed only while freeCall is true; otherwise the overlay is
        // hidden without consulting it. Example: freeCall true with callState 2 leaves
        // overlayShown true, so both views become VISIBLE, while callState 3 or freeCall false
        // gives GONE.
        if ((dirtyFlags & 0x40L) != 0) {
            LiveData<Integer> viewModelCallStateLiveData = null;
            if (viewModel != null) {
                viewModelCallStateLiveData = viewModel.getCallState();
            }
            updateLiveDataRegistration(0, viewModelCallStateLiveData);
            // A null callState unboxes to 0, so it counts as not 3.
            if (ViewDataBinding.safeUnbox(viewModelCallStateLiveData != null ? viewModelCallStateLiveData.getValue() : null) == 3) {
                overlayShown = false;
            }
        } else {
            overlayShown = false;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            if (!freeCall) {
                overlayShown = false;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= overlayShown ? 0x100L : 0x80L;
            }
            if (!overlayShown) {
                overlayVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.iconImage.setOnClickListener(clickListenerDelegate);
            this.closeButton.setOnClickListener(clickListenerDelegate);
        }
        // Only invalidateAll sets 0x10, so this fixed setup of icons, margins and guidelines runs
        // once per full invalidation and not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            ImageView iconImage = this.iconImage;
            BindingAdapters.setImageSelectorRtl(iconImage,
                    AppCompatResources.getDrawable(iconImage.getContext(), DrawableIds.ic_common_back), Boolean.TRUE);
            // The top margin is 49dp plus the status bar height, measured through guidelineTop.
            BindingAdapters.setMarginTop(this.floatingLayout,
                    DimensionUtils.dpToPx(49.0F) + StatusBarUtils.getStatusBarHeightByView(this.guidelineTop));
            ImageView closeButton = this.closeButton;
            BindingAdapters.setImageSelectorRtl(closeButton,
                    AppCompatResources.getDrawable(closeButton.getContext(), DrawableIds.ic_msg_detail_more), null);
            Guideline guidelineTop = this.guidelineTop;
            // guidelineTop begins at the status bar height; guidelineCenter and guidelineEnd both
            // begin at the status bar height plus 44dp, and both measure that height through
            // guidelineCenter.
            BindingAdapters.setGuideBegin(guidelineTop, StatusBarUtils.getStatusBarHeightByView(guidelineTop));
            Guideline guidelineCenter = this.guidelineCenter;
            BindingAdapters.setGuideBegin(guidelineCenter,
                    StatusBarUtils.getStatusBarHeightByView(guidelineCenter) + DimensionUtils.dpToPx(44.0F));
            BindingAdapters.setGuideBegin(this.guidelineEnd,
                    StatusBarUtils.getStatusBarHeightByView(this.guidelineCenter) + DimensionUtils.dpToPx(44.0F));
        }
        // Visibility is applied only when one of the overlay inputs changed, and both views always
        // get the same value.
        if ((dirtyFlags & 0x17L) != 0) {
            this.mboundView1.setVisibility(overlayVisibility);
            this.mboundView2.setVisibility(overlayVisibility);
        }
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
        // The flags are replaced rather than ORed: 0x10 alone makes the next pass recompute
        // everything, because each mask tested in executeBindings contains 0x10 or is set from one
        // that does.
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration, 0 for callState
        // and 1 for freeCall; any other id is ignored.
        switch (localFieldId) {
                case 0 :
                    return onLiveDataIntChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
                case 1 :
                    return onLiveDataBoolChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than viewModel and clickListener.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x8 is part of mask 0x18 only, so the next pass redoes just the click wiring.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside 0x17, so a new view model causes freeCall and callState to be re-read
            // and re-observed.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    public static class ClickListenerDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the listener last given to setValue.
            listener.onClick(view);
        }

        public ClickListenerDelegate setValue(android.view.View.OnClickListener value) {
            this.listener = value;
            // Returns null for a null listener so callers can clear the click handler instead of
            // attaching an empty delegate.
            return (value==null)? null: this;
        }
    }
    private ChatRoomAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local field slots, one for freeCall and one for callState.
        super(bindingComponent, root, 2
            , (com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.FrameLayout) bindings[10]
            , (com.netease.cloudmusic.ui.floating.FloatingFrameLayout) bindings[8]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Space) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[22]
            );
        // Views bound directly by this class have their tags reset to null; the root gets its tag
        // through setRootTag.
        this.iconImage.setTag(null);
        this.topContainer.setTag(null);
        this.floatingLayout.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.closeButton.setTag(null);
        this.guidelineTop.setTag(null);
        this.guidelineCenter.setTag(null);
        this.guidelineEnd.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

}
