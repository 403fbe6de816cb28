/*
 * Gives a common list item's container a press background whose radius depends on whether the item
 * is last in the list. setLastItem sets bit 0x1 and invalidateAll sets bit 0x2; either one makes
 * executeBindings recompute the radius and apply the background again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.commonui.databinding.ItemCommonList2Binding;
import com.netease.cloudmusic.utils.UiKt;

public class PressBackgroundBinding extends ItemCommonList2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout container;

    static {
        // Maps the text view id to bindings index 1, which the constructor passes to the base
        // class as its text view; the container is at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ToolbarIds.text, 1);
    }

    public PressBackgroundBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLastItem(@Nullable Boolean lastItem) {
        this.mLastItem = lastItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(CommonBindingKeys.lastItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long oldFlags;
        synchronized (this) {
            oldFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean lastItem = this.mLastItem;
        float radius = 0.0F;
        // Mask 3 covers both bits, so either a new value or a full invalidation applies the
        // background again.
        long dirtyFlags = oldFlags & 3;
        if (dirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset lastItem is treated as not
            // last.
            boolean unboxed = ViewDataBinding.safeUnbox(lastItem);
            if (dirtyFlags != 0) {
                oldFlags |= unboxed ? 8 : 4;
            }
            // The last item gets radius -1.0 and every other item gets -0.0.
            radius = unboxed ? -1.0F : -0.0F;
        }
        if ((oldFlags & 3) != 0L) {
            UiKt.setPressBackground(container, 1, radius);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set; because it lies inside mask 3, the next pass rebinds.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object value) {
        boolean isVariableSet = true;
        if (CommonBindingKeys.lastItem == id) {
            setLastItem((Boolean) value);
            return isVariableSet;
        }
        isVariableSet = false;
        return isVariableSet;
    }

    private PressBackgroundBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1]);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so every
        // field change is ignored.
        return false;
    }
}
