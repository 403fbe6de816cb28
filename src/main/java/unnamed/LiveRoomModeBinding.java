/*
 * Binds a room-detail view model and a click listener to a layout with two switches, a slogan text
 * and two clickable views. Setters and LiveData changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose inputs are marked. Room data is read through a null-tolerant chain: view model, then
 * its LiveData, then RoomDetail, then RoomInfo. That LiveData is observed as local field 0, so its
 * updates return through onFieldChange.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.OnPosTypeFragmentBinding;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;

public class LiveRoomModeBinding extends OnPosTypeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions. They are mapped into array slots 6 to
        // 12 so the constructor can hand them to the parent binding. Slots 0 to 5 hold the root
        // and the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds5.title, 6);
        sViewsWithIds.put(ViewIds5.line, 7);
        sViewsWithIds.put(ViewIds5.iconRoomName, 8);
        sViewsWithIds.put(ViewIds5.iconFreeMode, 9);
        sViewsWithIds.put(ViewIds5.freeModelTitle, 10);
        sViewsWithIds.put(ViewIds5.iconPrivateMode, 11);
        sViewsWithIds.put(ViewIds5.privateModelTitle, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public LiveRoomModeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the array size, covering slot 0 (root) through slot 12. An index in the cast
        // list below that exceeds it would fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LiveRoomModeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and it matches the single LiveData
        // registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared on the bound views once the array has been built, so their layout tags
        // are not read as binding markers again.
        this.enableSwitch.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitleText.setTag(null);
        this.visibleSwitch.setTag(null);
        this.badgeIcon.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Runs the first full bind: every view gets a value before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set here. Every branch mask in executeBindings includes 0x8 (0xb,
                // 0x8, 0xc), so this one bit still refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is due, including the all-ones start value before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.roomDetail == variableId) {
            setRoomDetail((com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel) variable);
        }
        else if (BindingIds.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids leave both variables untouched and report false, so a caller can try
            // other bindings.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomDetail(@Nullable com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel RoomDetail) {
        this.roomDetail = RoomDetail;
        synchronized(this) {
            // Flag 1 alone re-runs the room chain (mask 0xb) but not the click wiring (mask 0xc).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.roomDetail);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Flag 2 only re-wires the click listeners (mask 0xc); the switches and slogan stay as
            // they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings. Other ids are not
                // observed and report no change.
                return onChangeRoomDetailData((androidx.lifecycle.LiveData<RoomDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomDetailData(androidx.lifecycle.LiveData<RoomDetail> RoomDetailData, int fieldId) {
        // Only a whole-object change marks flag 0. Returning true tells the framework to schedule
        // a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during binding
        // therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomDetailRoomInfoSlogan = null;
        com.netease.cloudmusic.live.demo.room.detail.RoomInfo roomDetailRoomInfo = null;
        int roomDetailRoomInfoOnPosType = 0;
        boolean lockTypeEqualTwo = false;
        boolean roomDetailRoomInfoOnPosTypeTypeInt1 = false;
        com.netease.cloudmusic.live.demo.room.detail.RoomDetail roomDetailValue = null;
        int roomDetailRoomInfoLockType = 0;
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel roomDetail = this.roomDetail;
        androidx.lifecycle.LiveData<RoomDetail> roomDetailRoomDetailSource = null;
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // 0xb covers the LiveData (0x1), the view model (0x2) and full invalidation (0x8), which
        // are all the inputs of the room chain.
        if ((dirtyFlags & 0xbL) != 0) {



                // With no view model, the whole chain stays at its defaults: slogan null, both
                // types 0, so both switches end up unchecked.
                if (roomDetail != null) {
                    // read roomDetail.roomDetailSource
                    roomDetailRoomDetailSource = roomDetail.getRoomInfo();
                }
                // Moves the observation of local field 0 to the view model's current LiveData, so
                // a swapped view model stops feeding the old source.
                updateLiveDataRegistration(0, roomDetailRoomDetailSource);


                if (roomDetailRoomDetailSource != null) {
                    // read roomDetail.roomDetailSource.getValue()
                    roomDetailValue = roomDetailRoomDetailSource.getValue();
                }


                if (roomDetailValue != null) {
                    // read roomDetail.roomDetailSource.getValue().roomInfo
                    roomDetailRoomInfo = roomDetailValue.getRoomInfo();
                }


                if (roomDetailRoomInfo != null) {
                    // read roomDetail.roomDetailSource.getValue().roomInfo.slogan
                    roomDetailRoomInfoSlogan = roomDetailRoomInfo.getSlogan();
                    // read roomDetail.roomDetailSource.getValue().roomInfo.onPosType
                    roomDetailRoomInfoOnPosType = roomDetailRoomInfo.getOnPosType();
                    // read roomDetail.roomDetailSource.getValue().roomInfo.lockType
                    roomDetailRoomInfoLockType = roomDetailRoomInfo.getLockType();
                }


                // read roomDetail.roomDetailSource.getValue().roomInfo.onPosType == 1
                roomDetailRoomInfoOnPosTypeTypeInt1 = (roomDetailRoomInfoOnPosType) == (1);
                // read roomDetail.roomDetailSource.getValue().roomInfo.lockType == 2
                lockTypeEqualTwo = (roomDetailRoomInfoLockType) == (2);
        }
        // Same mask as the read block, so views are only touched when their values were just
        // recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            // For example, onPosType 1 checks enableSwitch, and lockType 2 checks visibleSwitch.
            // Any other value, or a missing RoomInfo, unchecks them.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableSwitch, roomDetailRoomInfoOnPosTypeTypeInt1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.visibleSwitch, lockTypeEqualTwo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, roomDetailRoomInfoSlogan);
        }
        // These values do not depend on any variable, so they are applied only on full
        // invalidation: a white background with 16-unit rounded top corners, and RTL drawables on
        // the subtitle.
        if ((dirtyFlags & 0x8L) != 0) {

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.mRoot, ShapeDsl.solidColor(androidx.databinding.ViewDataBinding.getColorFromResource(this.mRoot, LiveColors.white_100)), ShapeDsl.cornerRadii(16.0f, 16.0f, 0.0f, 0.0f));
            TextViewBindingAdapters.applyRtlDrawables(this.subtitleText, new int[] {2});
        }
        // 0xc covers a new click handler (0x4) and full invalidation (0x8). A null handler is set
        // as well, which replaces any earlier one.
        if ((dirtyFlags & 0xcL) != 0) {

            this.subtitleText.setOnClickListener(clickHandler);
            this.badgeIcon.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomDetail.roomDetailSource
        flag 1 (0x2L): roomDetail
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
