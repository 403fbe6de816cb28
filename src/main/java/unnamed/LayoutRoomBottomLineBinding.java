/*
 * Colors two plain views from the page state of a RoomDetailViewModel, giving one a brighter color
 * and the other a dimmer one. setRoomDetailViewModel sets bit 1, a change of the observed
 * page-state LiveData sets bit 0 through onFieldChange, and invalidateAll sets bit 2. Any of these
 * makes executeBindings re-read the state and rebuild both backgrounds. Which view is bright for a
 * given state flips with the value of RtlUtils.isRtl().
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.RoomDetailPanelBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class LayoutRoomBottomLineBinding extends RoomDetailPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups; the array only holds the root and the two colored views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The view at slot 1, colored when the state equals 1 if isRtl() is true, or 0 if it is false.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * The view at slot 2, colored when the state equals 1 if isRtl() is false, or 0 if it is true.
     */
    @NonNull
    private final android.view.View mboundView2;

    public LayoutRoomBottomLineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutRoomBottomLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0 watches the page-state LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough, because every bit falls inside the 0x7 mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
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
        // Only the view-model id is accepted; any other id returns false.
        if (LiveBR.roomDetailViewModel == variableId) {
            setRoomDetailViewModel((com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomDetailViewModel(@Nullable com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel RoomDetailViewModel) {
        // The field is stored before bit 1 is set, so the next pass reads the new view model.
        this.roomDetailViewModel = RoomDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(LiveBR.roomDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the page-state LiveData registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeRoomDetailViewModelPageState((androidx.lifecycle.LifeLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomDetailViewModelPageState(androidx.lifecycle.LifeLiveData<java.lang.Integer> RoomDetailViewModelPageState, int fieldId) {
        // Only a whole-object change marks bit 0; a narrower field id returns false and requests
        // no rebind.
        if (fieldId == LiveBR._all) {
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
        // Snapshot and clear under the lock, so a change during binding stays pending for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel roomDetailViewModel = this.roomDetailViewModel;
        java.lang.Integer roomDetailViewModelPageStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> roomDetailViewModelPageState = null;
        int roomDetailViewModelPageStateGetValueCastInt0 = 0;
        boolean roomDetailViewModelGetValue21 = false;
        boolean roomDetailViewModelGetValue20 = false;
        GradientBuilder mboundView1Background = null;
        GradientBuilder mboundView2Background = null;

        // All three bits share one mask, so any change recomputes both views; a null view model
        // leaves the state null, which safeUnbox turns into 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (roomDetailViewModel != null) {
                    // read roomDetailViewModel.pageState
                    roomDetailViewModelPageState = roomDetailViewModel.getPageState();
                }
                // Registering on every pass moves the observer from the previous LiveData to the
                // current one, or drops it when null, so a new view model's state is watched from
                // then on.
                updateLiveDataRegistration(0, roomDetailViewModelPageState);

                if (roomDetailViewModelPageState != null) {
                    // read roomDetailViewModel.pageState.getValue()
                    roomDetailViewModelPageStateGetValue = roomDetailViewModelPageState.getValue();
                }

                // read roomDetailViewModel.pageState.getValue() cast to int
                roomDetailViewModelPageStateGetValueCastInt0 = androidx.databinding.ViewDataBinding.safeUnbox(roomDetailViewModelPageStateGetValue);
                // read roomDetailViewModel.pageState.getValue() cast to int == ((!RtlUtils.isRtl())? 1 : 0)
                roomDetailViewModelGetValue21 = (roomDetailViewModelPageStateGetValueCastInt0) == (((!RtlUtils.isRtl())? 1 : 0));
                // read roomDetailViewModel.pageState.getValue() cast to int == ((RtlUtils.isRtl())? 1 : 0)
                roomDetailViewModelGetValue20 = (roomDetailViewModelPageStateGetValueCastInt0) == (((RtlUtils.isRtl())? 1 : 0));
            if((dirtyFlags & 0x7L) != 0) {
                if(roomDetailViewModelGetValue21) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(roomDetailViewModelGetValue20) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // the highlighted line gets white_70, the other one white_20
                int mboundView2Color = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, roomDetailViewModelGetValue21 ? LiveColors.white_70 : LiveColors.white_20);
                // With isRtl() false, state 1 makes the second view white_70 and the first
                // white_20, and state 0 does the reverse; with isRtl() true the two states swap,
                // and any other value, such as 2, leaves both views at white_20.
                int mboundView1Color = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, roomDetailViewModelGetValue20 ? LiveColors.white_70 : LiveColors.white_20);
                // The views receive ShapeDsl.solidColor builders made from the resolved colors,
                // not the raw color ints.
                mboundView2Background = ShapeDsl.solidColor(mboundView2Color);
                mboundView1Background = ShapeDsl.solidColor(mboundView1Color);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views are always updated together, with the same 90.0f argument to
            // setCommonBackground.
            BindingUtils.setCommonBackground(this.mboundView1, mboundView1Background, 90.0f);
            BindingUtils.setCommonBackground(this.mboundView2, mboundView2Background, 90.0f);
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x4; bit 0 is the page state,
     * bit 1 the view model and bit 2 a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
