/*
 * Binds one EjectControllView to a sticker view model's canEject LiveData and to a click handler.
 * The setters and the LiveData change callback OR bits into mDirtyFlags and request a rebind: 0x1
 * means the canEject value changed, 0x2 the click handler, 0x4 the view model and 0x8 a full
 * invalidation. executeBindings takes and clears those bits under the lock. It then re-reads
 * canEject only when 0x1, 0x4 or 0x8 is pending, and re-applies the click handler only when 0x2 or
 * 0x8 is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifeLiveData;
import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.live.demo.databinding.PartyStickerBinding;
import com.netease.cloudmusic.live.demo.sticker.ui.EjectControllView;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;

public class EjectControllBinding extends PartyStickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public EjectControllBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for one binding slot, so bindings[0] is the root view itself, cast to
        // EjectControllView below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EjectControllBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the canEject LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (EjectControllView) bindings[0]
            );
        this.ejectView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits in favour of 0x8, which lies in both
                // masks 0xd and 0xa, so the next pass rebinds the click handler and the eject
                // state.
                mDirtyFlags = 0x8L;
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
        // Routes a variable id to its typed setter; an unknown id leaves everything untouched and
        // returns false.
        if (LiveDemoBR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (LiveDemoBR.viewModel == variableId) {
            setStickerVm((StickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(LiveDemoBR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setStickerVm(@Nullable StickerViewModel ViewModel) {
        this.mStickerVm = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(LiveDemoBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStickerVmCanEject((LifeLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all field id marks the value dirty; any other id is reported as not handled.
     */
    private boolean onChangeStickerVmCanEject(LifeLiveData<Integer> StickerVmCanEject, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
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
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives while bindings
            // run sets fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.mClickHandler;
        int androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEject = 0;
        LiveData<Integer> stickerVmCanEject = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEjectGreaterThanEqualsOne = false;
        StickerViewModel stickerVm = this.mStickerVm;
        Integer stickerVmCanEjectGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8: the LiveData value changed, the view model was replaced, or a
        // full pass was requested.
        if ((dirtyFlags & 0xdL) != 0) {

                if (stickerVm != null) {
                    // read stickerVm.canEject
                    stickerVmCanEject = stickerVm.getCanEject();
                }
                // Points slot 0 at the current view model's LiveData, so later value changes come
                // back through onFieldChange case 0; with no view model the slot gets null.
                updateLiveDataRegistration(0, stickerVmCanEject);

                if (stickerVmCanEject != null) {
                    // read stickerVm.canEject.getValue()
                    stickerVmCanEjectGetValue = stickerVmCanEject.getValue();
                }

                // read ViewDataBinding.safeUnbox(stickerVm.canEject.getValue())
                androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEject = androidx.databinding.ViewDataBinding.safeUnbox(stickerVmCanEjectGetValue);
                // read ViewDataBinding.safeUnbox(stickerVm.canEject.getValue()) >= 1
                androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEjectGreaterThanEqualsOne = (androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEject) >= (1);
            // Marks 0x20 on the local copy when the value is at least 1, and 0x10 otherwise; only
            // 0x20 is tested below. Example: canEject 2 sets 0x20 and 2 < 4, giving true; 4 sets
            // 0x20 but fails the bound; 0 sets 0x10, giving false.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEjectGreaterThanEqualsOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // true while canEject is at least 1 and below 4
        androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEjectGreaterThanEqualsOne = ((dirtyFlags & 0x20L) != 0) && (androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEject < (4));

        // 0xa is 0x2 | 0x8, so the listener is re-applied only after setClickHandler or a full
        // invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                this.ejectView.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // bindCan receives the final boolean, not the raw count.
                EjectControllViewBinder.bindCan(this.ejectView, androidxDatabindingViewDataBindingSafeUnboxStickerVmCanEjectGreaterThanEqualsOne);
        }
    }
}
