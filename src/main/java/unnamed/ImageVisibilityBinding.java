/*
 * Drives one image view from a LiveRoomViewModel and a Float ratio: the view model's giftList
 * string becomes the image source, and the view is visible only when the ratio is above 50, muted
 * is not true and the count value equals 3. Three observables from the view model are registered
 * as local fields 0 to 2, and their change callbacks set dirty bits 0x1, 0x2 and 0x4.
 * executeBindings adds derived bits from 0x40 up to record each intermediate boolean, and reads
 * muted and the count only when the earlier condition passed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.FlipperBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;

public class ImageVisibilityBinding extends FlipperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 giftList, 0x2 count, 0x4 muted, 0x8 info, 0x10 ratio, 0x20 full rebind;
     * executeBindings adds 0x40/0x80, 0x100/0x200 and 0x400/0x800 as false/true results of its
     * three checks.
     */
    private long mDirtyFlags = -1L;

    public ImageVisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private boolean onModelChange(ObservableString model, int fieldId) {
        // Only a whole-object change marks the field dirty; returning true tells the base class to
        // schedule a rebind, and any other field id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanChange(ObservableBoolean isAsset, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIntChange(ObservableInt isImageGone, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInfo(@Nullable LiveRoomViewModel info) {
        this.info = info;
        synchronized (this) {
            // A new view model changes all three observables, so bit 0x8 appears in both the
            // image-source mask 0x29 and the visibility mask 0x3e.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.info);
        super.requestRebind();
    }

    @Override
    public void setRatio(@Nullable Float ratio) {
        this.ratio = ratio;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.ratio);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomViewModel info = this.info;
        java.lang.Float ratio = this.ratio;
        int imageVisibility = 0;
        java.lang.String giftListGet = null;
        // Mask 0x29 covers a giftList change, a new info and a full rebind; with a null info or
        // null giftList the source stays null and is still applied.
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<java.lang.String> giftList = null;
            if (info != null) {
                // read info.giftList
                giftList = info.getGiftList();
            }
            // Re-registers local field 0 on the current giftList, even when null, so changes from
            // that object set bit 0x1.
            updateRegistration(0, giftList);

            if (giftList != null) {
                // read info.giftList.get()
                giftListGet = giftList.get();
            }
        }

        boolean ratioAboveFifty = false;
        if ((dirtyFlags & 0x3eL) != 0) {
            // read ratio > 50
            ratioAboveFifty = ViewDataBinding.safeUnbox(ratio) > 50.0f;
            if (ratioAboveFifty) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }

        boolean notMuted = false;
        // Muted is read and registered as field 2 only when the ratio passed; a null muted counts
        // as not muted.
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableBoolean infoMuted = null;
            if (info != null) {
                // read info.muted
                infoMuted = info.getMuted();
            }
            updateRegistration(2, infoMuted);
            // read !info.muted.get()
            notMuted = !(infoMuted != null && infoMuted.get());
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            if (!ratioAboveFifty) {
                // Combines the two checks: with ratio 40 this stays false whatever muted holds, so
                // the count is never read.
                notMuted = false;
            }
            if (notMuted) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        else {
            notMuted = false;
        }

        boolean statusIsThree = false;
        // Reaches here only when ratio is above 50 and muted is not true; a null count reads as 0,
        // which is not 3.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableInt infoStatus = null;
            if (info != null) {
                // read info.status
                infoStatus = info.getCount();
            }
            updateRegistration(1, infoStatus);
            // read info.status.get() == 3
            statusIsThree = (infoStatus != null ? infoStatus.get() : 0) == 3;
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            if (!notMuted) {
                statusIsThree = false;
            }
            if (statusIsThree) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            if (!statusIsThree) {
                // Visibility stays 0 (VISIBLE) only in the one passing case: ratio 80, muted false
                // and count 3 give VISIBLE, while count 2 gives GONE.
                imageVisibility = View.GONE;
            }
        }
        // A change to giftList alone (0x1) skips this, leaving visibility as it was.
        if ((dirtyFlags & 0x3eL) != 0) {
            this.image.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setDraweeSrc(this.image, giftListGet);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 rather than OR-ing, because that bit satisfies both masks in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.info == variableId) {
            setInfo((LiveRoomViewModel) variable);
        }
        else if (BindingIds.ratio == variableId) {
            setRatio((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 giftList, 1 count, 2 muted.
        switch (localFieldId) {
            case 0 :
                return onModelChange((ObservableString) object, fieldId);
            case 2 :
                return onBooleanChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onIntChange((ObservableInt) object, fieldId);
        }
        return false;
    }

    private ImageVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable slots for those local field ids; the single bound view, slot
        // 0, is the image.
        super(bindingComponent, root, 3
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[0]
        );
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
