/*
 * Binds a view model and a click listener to a layout with two avatar images, plus eight more
 * views it only holds references to. Setting the view model or the listener, or a change in either
 * of the view model's avatar URL LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears the bits under the lock and updates only the views whose
 * inputs were marked. The two LiveData objects are observed in registration slots 0 and 1, and
 * their changes come back through onFieldChange.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.ItemIntimacyWaveBinding;
import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.message.impl.intimacy.WaveView;
import com.netease.bae.user.i.meta.Profile;

public class IntimacyWheelBinding extends ItemIntimacyWaveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;
    // 0x1 avatar url data, 0x2 mask avatar url data, 0x8 view model, 0x10 click listener, 0x20 everything
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIdMap = new SparseIntArray();
        // Views found by id go to slots 3 to 10 of the 11-slot bindings array. Slots 0 to 2 (the
        // root and the two avatars) are not in this map; they are the views whose tags the
        // constructor clears.
        sViewIdMap.put(ViewIds3.space, 3);
        sViewIdMap.put(ViewIds3.intimacyHeartParent, 4);
        sViewIdMap.put(ViewIds3.intimacyImageBottom, 5);
        sViewIdMap.put(ViewIds3.intimacyHeart,6);
        sViewIdMap.put(ViewIds3.intimacyImageTop,7);
        sViewIdMap.put(ViewIds3.mIvLuckyWheel,8);
        sViewIdMap.put(ViewIds3.intimacyNum, 9);
        sViewIdMap.put(ViewIds3.mTvLuckWheel,10);

    }
    public IntimacyWheelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIdMap));
    }

    private IntimacyWheelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching registration slots 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
                , (WaveView) bindings[6], (FrameLayout) bindings[4], (ImageView) bindings[5]
                , (ImageView) bindings[7], (TextView) bindings[9], (ImageView) bindings[8]
                , (TextView) bindings[10], (AvatarImage) bindings[2], (Space) bindings[3]
                , (AvatarImage) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.secondAvatar.setTag(null);
        setRootTag(root);
        // Leaves only 0x20 set, so the first pass reads both LiveData values and sets both
        // listeners.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.profile == variableId) {
            setProfile((Profile) variable);
        }
        else if (BR.detailViewModel == variableId) {
            setDetailViewModel((MessageDetailViewModel2) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        // Only stores the profile; no dirty bit is set and no rebind is requested.
        this.profile = profile;
    }
    @Override
    public void setDetailViewModel(@Nullable MessageDetailViewModel2 detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized(this) {
            // 0x8 makes the next pass re-read both LiveData objects from the new view model and
            // move both observers to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.detailViewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // 0x10 affects only the click listeners, so a new listener does not re-read any avatar
            // URL.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 observes avatarUrlData and 1 observes
        // maskAvatarUrlData, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTitleTextChanged((MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onMessageTextChanged((MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleTextChanged(MediatorLiveData<String> data, int fieldId) {
        // Only an all-fields notice counts; any other field id sets no bit and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x1 falls inside mask 0x29 and not 0x2a, so the next pass rebinds only
                // secondAvatar.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageTextChanged(MediatorLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x2 falls inside mask 0x2a and not 0x29, so the next pass rebinds only avatar.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set during this pass schedule another
            // pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String detailViewModelAvatarUrlDataAvatarUrlValue = null;
        String detailViewModelMaskAvatarUrlDataAvatarUrlValue = null;
        MessageDetailViewModel2 detailViewModel = this.detailViewModel;
        LiveData<java.lang.String> detailViewModelAvatarUrlData = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        LiveData<java.lang.String> detailViewModelMaskAvatarUrlData = null;

        // 0x29 = 0x20 | 0x8 | 0x1, meaning a full rebind, a new view model or a change in
        // avatarUrlData. For example, flags 0x10 give 0x10 & 0x29 = 0, so this block is skipped.
        if ((dirtyFlags & 0x29L) != 0L) {



                    if (detailViewModel != null) {
                        // read currentView.detailViewModel.avatarUrlData
                        detailViewModelAvatarUrlData = detailViewModel.getAvatarUrlData();
                    }
                    // Moves slot 0's observer to the current LiveData, or drops it when the view
                    // model is null, so later value changes arrive as onFieldChange(0, ...).
                    updateLiveDataRegistration(0, detailViewModelAvatarUrlData);


                // A null view model or null LiveData leaves the URL null, and that null is still
                // passed to setAvatar below.
                if (detailViewModelAvatarUrlData != null) {
                    // read currentView.detailViewModel.avatarUrlData.getValue()
                    detailViewModelAvatarUrlDataAvatarUrlValue = detailViewModelAvatarUrlData.getValue();
                }
        }
        // 0x2a = 0x20 | 0x8 | 0x2: the same three cases, here for maskAvatarUrlData and slot 1.
        if ((dirtyFlags & 0x2aL) != 0L) {



                    if (detailViewModel != null) {
                        // read currentView.detailViewModel.maskAvatarUrlData
                        detailViewModelMaskAvatarUrlData = detailViewModel.getMaskAvatarUrlData();
                    }
                    updateLiveDataRegistration(1, detailViewModelMaskAvatarUrlData);


                if (detailViewModelMaskAvatarUrlData != null) {
                    // read currentView.detailViewModel.maskAvatarUrlData.getValue()
                    detailViewModelMaskAvatarUrlDataAvatarUrlValue = detailViewModelMaskAvatarUrlData.getValue();
                }
        }
        // 0x30 = 0x20 | 0x10, meaning a full rebind or a new listener; a null listener removes the
        // listener from both avatars.
        if ((dirtyFlags & 0x30L) != 0) {

            this.avatar.setOnClickListener(clickListener);
            this.secondAvatar.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The mask URL goes to avatar, and the plain avatar URL goes to secondAvatar below.
            BindingAdapters.setAvatar(this.avatar, detailViewModelMaskAvatarUrlDataAvatarUrlValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            BindingAdapters.setAvatar(this.secondAvatar, detailViewModelAvatarUrlDataAvatarUrlValue);
        }
    }
}
