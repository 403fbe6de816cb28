/*
 * Binds a BatchInfo and a visibility flag onto a frame layout and two text views. Each setter
 * records a bit in a shared dirty mask, notifies observers and requests a rebind. executeBindings
 * later copies and clears that mask under the object's lock and updates only the views whose bits
 * are set. The mask starts with every bit set, so the first pass updates every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.heatup.gift.impl.databinding.BatchTextBinding;
import com.netease.play.gift.meta.BatchInfo;

public class BatchInfoBinding extends BatchTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bit 0x1 marks batchVisible, bit 0x2 marks batchInfo and bit 0x4 marks a full invalidation;
     * the initial -1 sets every bit.
     */
    private long dirtyFlags = -1L;

    public BatchInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }
    @Override
    public void setBatchInfo(@Nullable BatchInfo BatchInfo) {
        this.batchInfo = BatchInfo;
        // Only the mask update is locked; the field is written before it, so executeBindings reads
        // the new value once it takes the mask.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(GiftBR.batchInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean batchVisible = this.batchVisible;
        java.lang.String stringValueOfIntNum = null;
        java.lang.String batchInfoRemark = null;
        float viewUtilsGetPressBackground2BatchVisibleViewScaleFloat0F = 0f;
        com.netease.play.gift.meta.BatchInfo batchInfo = this.batchInfo;
        int batchInfoNum = 0;

        // Mask 0x5 matches a batchVisible change or a full invalidation; safeUnbox turns null into
        // false, so null or false give 0f and true gives -1f.
        if ((dirtyFlags & 0x5L) != 0) {



                viewUtilsGetPressBackground2BatchVisibleViewScaleFloat0F = ViewDataBinding.safeUnbox(batchVisible) ? -1f : 0f;
        }
        // Mask 0x6 matches a batchInfo change or a full invalidation; with a null batchInfo the
        // remark stays null and num stays 0, so the value text shows "0", while num 5 would show
        // "5".
        if ((dirtyFlags & 0x6L) != 0) {



                if (batchInfo != null) {
                    // read batchInfo.remark
                    batchInfoRemark = batchInfo.getRemark();
                    // read batchInfo.num
                    batchInfoNum = batchInfo.getNum();
                }


                // read String.valueOf(batchInfo.num)
                stringValueOfIntNum = String.valueOf(batchInfoNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setPressBackground(this.rootLayout, 0, viewUtilsGetPressBackground2BatchVisibleViewScaleFloat0F);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, batchInfoRemark);
            TextViewBindingAdapter.setText(this.valueText, stringValueOfIntNum);
        }
    }
    @Override
    public void setBatchVisible(@Nullable Boolean BatchVisible) {
        this.batchVisible = BatchVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GiftBR.batchVisible);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed, but bit 0x4 alone matches both the 0x5
                // and the 0x6 checks, so every view is rebound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (GiftBR.batchVisible == variableId) {
            setBatchVisible((java.lang.Boolean) variable);
        }
        else if (GiftBR.batchInfo == variableId) {
            setBatchInfo((com.netease.play.gift.meta.BatchInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    private BatchInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Index 0 is the root frame layout and indexes 2 and 1 go to the parent constructor; after
        // the tags are cleared, invalidateAll schedules the first full bind.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
