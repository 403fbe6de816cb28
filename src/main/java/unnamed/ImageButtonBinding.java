/*
 * Ties the icon's visibility to the loading ObservableBoolean of the LiveRoomViewModel passed as
 * stickerInfo; the icon is also the root view. setStickerInfo sets dirty bit 2, a change of the
 * registered boolean sets bit 1 through onFieldChange, and invalidateAll sets bit 8.
 * executeBindings re-reads the boolean and reapplies visibility whenever a bit in mask 11 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.ImageActionBinding;

/**
 * Shows icon only while stickerInfo's loading ObservableBoolean, the seat user's vip flag, is
 * true. Otherwise the view is GONE.
 */
public class ImageButtonBinding extends ImageActionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Bits: 1 boolean changed, 2 view model, 8 full rebind.
     */
    private long dirtyFlags;

    public ImageButtonBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includedLayouts, viewIds));
    }

    /**
     * Property changes arrive with BR._all; returning true makes ViewDataBinding schedule a
     * rebind, while false ignores the notice.
     */
    private boolean onChangeVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.ImageActionBinding
    public void setStickerInfo(@Nullable LiveRoomViewModel toggleViewModel) {
        this.stickerInfo = toggleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.stickerInfo);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveRoomViewModel toggleViewModel = this.stickerInfo;
        ObservableBoolean observableBoolean = null;
        int visibility = View.VISIBLE;
        // Mask 11 is 1 | 2 | 8, so any of the three causes makes the boolean be re-read.
        if ((flags & 11) != 0) {
            if (toggleViewModel != null) {
                observableBoolean = toggleViewModel.getLoading();
            }
            // Moves the slot 0 listener to the current ObservableBoolean, or drops it when null,
            // so a replaced view model stops causing rebinds.
            updateRegistration(0, observableBoolean);
            // Example: no view model or a false value gives GONE; a true value keeps the initial
            // VISIBLE.
            boolean shown = observableBoolean != null ? observableBoolean.get() : false;
            if ((flags & 11) != 0) {
                flags |= shown ? 32 : 16;
            }
            if (!shown) {
                visibility = View.GONE;
            }
        }
        if ((11 & flags) != 0) {
            this.icon.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 8 alone lies in mask 11, so visibility is recomputed.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVisible((ObservableBoolean) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.stickerInfo == variableId) {
            setStickerInfo((LiveRoomViewModel) variable);
        } else if (BR.onClickListener != variableId) {
            return false;
        } else {
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    /**
     * Stores the listener without setting dirty bits or requesting a rebind.
     */
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    private ImageButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the icon and also the root; the 1 is the count of observed local fields,
        // matching the boolean slot.
        super(dataBindingComponent, view, 1, (ImageView) bindings[0]);
        // All bits are set first; invalidateAll then replaces them with 8 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
