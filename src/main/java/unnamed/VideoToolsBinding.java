/*
 * Data binding for a row of four video-chat icon buttons. Setting the view model or the click
 * listener marks a dirty bit and requests a rebind. executeBindings then reads the bits to refresh
 * only what changed: 0x1 for the observed local-video-muted LiveData, 0x2 for the view model, 0x4
 * for the click listener and 0x8 for a full invalidation. The fourth icon shows a camera-open or
 * camera-closed drawable and is hidden for female profiles, the first three get fixed drawables,
 * and all four share one forwarding click listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;

@SuppressWarnings("unchecked")
public class VideoToolsBinding extends com.netease.bae.message.databinding.ItemImageActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    // listeners
    private DelegatingClickListener mClickListenerImpl;
    /**
     * Starts with every bit set, so the first pass runs all branches.
     */
    private long mDirtyFlags = -1L;

    public VideoToolsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Only a whole-value change marks bit 0x1; returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only bit 0x4 is set, so the next pass rewires the listeners without touching the
            // drawables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns only the camera-drawable branch, which also subscribes to the new
            // view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        int cameraVisibility = 0;
        Drawable cameraDrawable = null;

        // 0xb covers bits 0x1, 0x2 and 0x8, so the camera drawable is recomputed when the LiveData
        // emits, when the view model is replaced, or on full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> viewModelCameraOpenState = null;
            if (viewModel != null) {
                viewModelCameraOpenState = viewModel.getLocalVideoMuted();
            }
            // Local field 0 is the one observed field declared in the constructor; passing null
            // when there is no view model drops the earlier observation.
            updateLiveDataRegistration(0, viewModelCameraOpenState);

            // The camera is open while the local video is not muted. A null viewModel or an unset
            // value counts as not muted, which shows the open-camera icon.
            boolean cameraOpen = !ViewDataBinding.safeUnbox(
                    viewModelCameraOpenState != null ? viewModelCameraOpenState.getValue() : null);
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= cameraOpen ? 0x80L : 0x40L;
            }

            Context context = this.iconFourth.getContext();
            int cameraIcon = cameraOpen ? MessageDrawables.icon_video_camera_open_v2
                    : MessageDrawables.icon_video_camera_close_v2;
            cameraDrawable = AppCompatResources.getDrawable(context, cameraIcon);
        }

        // The profile is read from the session only here, so a profile change shows only after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            Profile profile = Session.INSTANCE.getProfile();
            boolean female = profile != null && profile.isFemale();
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= female ? 0x20L : 0x10L;
            }
            // the camera switch is hidden for female users
            if (female) {
                // Otherwise cameraVisibility stays 0, which is View.VISIBLE.
                cameraVisibility = View.GONE;
            }
        }

        DelegatingClickListener clickListenerImpl = null;
        // 0xc covers the listener bit 0x4 and full invalidation 0x8; with a null listener
        // clickListenerImpl stays null and the icons lose their click handlers.
        if (((dirtyFlags & 0xcL) != 0) && (clickListener != null)) {
            if (mClickListenerImpl == null) {
                // One DelegatingClickListener is created lazily and reused, and later passes only
                // swap its target.
                mClickListenerImpl = new DelegatingClickListener();
            }
            clickListenerImpl = mClickListenerImpl.setDelegate(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.iconFirst.setOnClickListener(clickListenerImpl);
            this.iconSecond.setOnClickListener(clickListenerImpl);
            this.iconThird.setOnClickListener(clickListenerImpl);
            this.iconFourth.setOnClickListener(clickListenerImpl);
        }
        // Static icons and the visibility are applied only on full invalidation; the fourth icon's
        // drawable is set separately below because it also depends on the view model.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageView iconFirst = this.iconFirst;
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(iconFirst, AppCompatResources.getDrawable(iconFirst.getContext(), MessageDrawables.icon_video_beautifie), null);
            ImageView iconSecond = this.iconSecond;
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(iconSecond, AppCompatResources.getDrawable(iconSecond.getContext(), MessageDrawables.icon_video_camera_overurn), null);
            ImageView iconThird = this.iconThird;
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(iconThird, AppCompatResources.getDrawable(iconThird.getContext(), MessageDrawables.icon_video_motion_sticker), null);
            this.iconFourth.setVisibility(cameraVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.iconFourth, cameraDrawable, null);
        }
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
            // Assigns bit 0x8 alone, which every branch of executeBindings accepts, so the whole
            // row is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows this layout does not declare that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private VideoToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, matching local field 0 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            );
        // The root is not passed to the base class, so it is kept here; with sViewsWithIds null,
        // all five slots come from tagged views, whose tags are then cleared.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.iconFourth.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Routes the LiveData callback for local field 0, the only observed field.
            return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // Listener Stub Implementations
    public static class DelegatingClickListener implements View.OnClickListener{
        private View.OnClickListener value;
        public DelegatingClickListener setDelegate(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through, so the single delegate can tell the four icons
            // apart.
            this.value.onClick(arg0);
        }
    }
}
