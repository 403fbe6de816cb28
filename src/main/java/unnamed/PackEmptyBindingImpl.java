/*
 * Data binding that shows or hides a recycler list based on an observable flag held by the
 * viewData variable. setViewData, invalidateAll and a change to the flag each set one dirty bit
 * and request a rebind. executeBindings then reads the flag, registers it again as observed field
 * 0 and sets the list's visibility. Bit 0x1 marks a flag change, 0x2 a new viewData and 0x4 a full
 * invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.heatup.gift.impl.databinding.GiftListBinding;

public class PackEmptyBindingImpl extends GiftListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the second child is found by id; the recycler list in slot 1 is found through its
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(ResourceIds.packEmpty, 2);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootView;

    public PackEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PackEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingViewData) {
        // The 1 is the count of observable fields this binding can track, here just the flag at
        // local id 0.
        super(bindingComponent, root, 1
                , (NovaRecyclerView) bindingViewData[1]
                , (LinearLayoutCompat) bindingViewData[2]
        );
        // Removes the tag that mapBindings used to locate the list.
        this.recyclerView.setTag(null);
        this.mRootView = (ConstraintLayout) bindingViewData[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (GiftBR.viewData == variableId) {
            setViewData((ObservableFlagHolder) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewData(@Nullable ObservableFlagHolder viewData) {
        this.viewData = viewData;
        synchronized (this) {
            // Only bit 0x2 is added, so bits pending from other sources stay set until the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(GiftBR.viewData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibleState(ObservableBoolean VisibleState, int fieldId) {
        // Reacts only to the all-fields id; any other field id returns false and leaves the dirty
        // bits unchanged.
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean visibleState = null;
        int visibleStateRecyclerViewInt0 = 0;
        ObservableFlagHolder viewData = this.viewData;
        boolean observableBoolean0 = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewData != null) {
                // read viewData's flag
                visibleState = viewData.getFlag();
            }
            // Registering a null flag drops any earlier observer, so setting viewData to null
            // stops updates from the old flag.
            updateRegistration(0, visibleState);

            if (visibleState != null) {
                observableBoolean0 = visibleState.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (observableBoolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the list is hidden while the flag is set
            if (observableBoolean0) {
                // INVISIBLE keeps the list's layout space; for example, a null viewData leaves the
                // flag false, so the list is VISIBLE.
                visibleStateRecyclerViewInt0 = View.INVISIBLE;
            } else {
                visibleStateRecyclerViewInt0 = View.VISIBLE;
            }
        }
        // Any of the three dirty bits leads here, so visibility is applied again even when only
        // viewData changed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.recyclerView.setVisibility(visibleStateRecyclerViewInt0);
        }
    }
}
