/*
 * Binds two Boolean variables onto a root LinearLayout: closeSkeleton chooses its visibility and
 * bottom chooses the corner shape of its background. Each setter stores its value, sets its own
 * dirty bit (bottom 0x1, closeSkeleton 0x2) and schedules a rebind. invalidateAll sets 0x4 to
 * force both. executeBindings takes and clears the flags, then recomputes and applies only the
 * properties whose mask matched.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.hybrid.databinding.HybridTransparentHalfBottomBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class HybridBackgroundBinding extends HybridTransparentHalfBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is bottom, 0x2 is closeSkeleton and 0x4 is a full rebind; the bits from 0x8 to 0x40
     * are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HybridBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HybridBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 on its own matches both the 0x5 and the 0x6 mask, so visibility and background
            // are both recomputed.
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
        // Values are cast to Boolean, so any other type throws ClassCastException; null is
        // accepted and later unboxed as false.
        if (HybridBR.bottom == variableId) {
            setBottom((Boolean) variable);
        }
        else if (HybridBR.closeSkeleton == variableId) {
            setCloseSkeleton((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottom(@Nullable Boolean Bottom) {
        this.bottom = Bottom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HybridBR.bottom);
        super.requestRebind();
    }
    @Override
    public void setCloseSkeleton(@Nullable Boolean CloseSkeleton) {
        this.closeSkeleton = CloseSkeleton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HybridBR.closeSkeleton);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean bottomBoolean0 = bottom;
        java.lang.Boolean closeSkeletonBoolean0 = closeSkeleton;
        int closeSkeletonViewGONEViewVISIBLE1 = 0;
        CornerRadius shapeDslCornerRadiusShapeDslCornerRadii3 = null;

        // Mask 0x5 means bottom changed or a full rebind. Example: bottom true gives
        // cornerRadii(12f, 12f, 0f, 0f), with the first two radii 12 and the last two 0; false or
        // null gives cornerRadius(12f).
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null bottom into false, which selects the uniform 12f radius.
            boolean bottomBooleanUnboxBottomBoolean00 = androidx.databinding.ViewDataBinding.safeUnbox(bottomBoolean0);
            if((dirtyFlags & 0x5L) != 0) {
                if(bottomBooleanUnboxBottomBoolean00) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read bottom ? ShapeDsl.cornerRadii(12f, 12f, 0f, 0f) : ShapeDsl.cornerRadius(12f)
            shapeDslCornerRadiusShapeDslCornerRadii3 = ((bottomBooleanUnboxBottomBoolean00) ? (ShapeDsl.cornerRadii(12f, 12f, 0f, 0f)) : (ShapeDsl.cornerRadius(12f)));
        }
        // Mask 0x6 means closeSkeleton changed or a full rebind. Example: after
        // setCloseSkeleton(true) alone the flags are 0x2, so this block runs and the 0x5 block is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null closeSkeleton unboxes to false, so the layout stays VISIBLE.
            boolean closeSkeletonBooleanUnboxCloseSkeletonBoolean00 = androidx.databinding.ViewDataBinding.safeUnbox(closeSkeletonBoolean0);
            if((dirtyFlags & 0x6L) != 0) {
                if(closeSkeletonBooleanUnboxCloseSkeletonBoolean00) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read closeSkeleton ? View.GONE : View.VISIBLE
            closeSkeletonViewGONEViewVISIBLE1 = ((closeSkeletonBooleanUnboxCloseSkeletonBoolean00) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Each write is guarded by its own mask, so changing one Boolean leaves the property
        // driven by the other one alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setVisibility(closeSkeletonViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the corner shape is passed to the background helper; every other argument is
            // null.
            BindingUtils.setCommonBackground(this.rootLayout, null, null, null, null, null, shapeDslCornerRadiusShapeDslCornerRadii3);
        }
    }
}
