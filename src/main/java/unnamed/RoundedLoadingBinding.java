/*
 * Binds a loading container that includes a list-loading layout. It gives the root a white
 * background whose corners depend on whether it sits at the bottom, and hides the root when the
 * skeleton is closed. The setters for bottom and closeSkeleton set dirty bits 0x1 and 0x2, and
 * invalidateAll sets 0x4. executeBindings applies only the matching view updates, then flushes the
 * included binding. Invalidation, pending-binding checks and lifecycle owner changes are forwarded
 * to the included binding, so both stay in step.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.cloudmusic.utils.BindingUtils;

public class RoundedLoadingBinding extends com.netease.cloudmusic.live.hybrid.databinding.HybridEmptyHalfBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two views are mapped: root 0 includes layout_list_loading, whose binding lands in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_list_loading"}, new int[]{1}, new int[]{LayoutIds4.layout_list_loading});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final com.netease.cloudmusic.common.databinding.LoadingListBinding mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so bits set by a concurrent setter are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean bottom = this.bottom;
        java.lang.Boolean closeSkeleton = this.closeSkeleton;
        CornerRadius cornerShape = null;

        // 0x5 is the bottom bit plus full invalidation. cornerShape stays null only when this mask
        // misses, and then the background block below is skipped as well.
        long bottomDirty = dirtyFlags & 0x5L;
        if (bottomDirty != 0) {
            boolean safeUnboxBottom = ViewDataBinding.safeUnbox(bottom);
            if (bottomDirty != 0) {
                dirtyFlags |= safeUnboxBottom ? 0x40L : 0x20L;
            }
            // only the top corners are rounded when shown at the bottom
            cornerShape = safeUnboxBottom
                    ? ShapeDsl.cornerRadii(12.0F, 12.0F, 0.0F, 0.0F)
                    : ShapeDsl.cornerRadius(12.0F);
        }

        // A null closeSkeleton unboxes to false, so the root stays VISIBLE; true makes it GONE.
        long closeSkeletonDirty = dirtyFlags & 0x6L;
        int visibility = View.VISIBLE;
        if (closeSkeletonDirty != 0) {
            boolean safeUnboxCloseSkeleton = ViewDataBinding.safeUnbox(closeSkeleton);
            if (closeSkeletonDirty != 0) {
                dirtyFlags |= safeUnboxCloseSkeleton ? 0x10L : 0x8L;
            }
            if (safeUnboxCloseSkeleton) {
                visibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            LinearLayout root = this.rootLayout;
            BindingUtils.setCommonBackground(root,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(root, LiveColorIds.white)), cornerShape);
        }
        // Runs the included binding's pending work on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(mboundView0);
    }

    public RoundedLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root and slot 1 is the included loading binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }

    private RoundedLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.mboundView0 = (com.netease.cloudmusic.common.databinding.LoadingListBinding) bindings[1];
        // Marks the included binding as contained, after its view is mapped and before the first
        // invalidation.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also rebinds the loading
        // list.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller waiting on this
        // binding also waits for it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding shares this owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids from BindingIds choose the setter; an unknown id returns false.
        if (BindingIds.bottom == variableId) {
            setBottom((java.lang.Boolean) variable);
        }
        else
        if (BindingIds.closeSkeleton == variableId) {
            setCloseSkeleton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottom(@Nullable java.lang.Boolean Bottom) {
        this.bottom = Bottom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.bottom);
        super.requestRebind();
    }

    @Override
    public void setCloseSkeleton(@Nullable java.lang.Boolean CloseSkeleton) {
        this.closeSkeleton = CloseSkeleton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.closeSkeleton);
        super.requestRebind();
    }
}
