/*
 * Builds a data binding over a set of root views whose first root is an ImageView. With no
 * variables, the dirty flag only records whether the full rebind scheduled at construction has
 * run. The public constructor maps the roots, and the private one takes the mapped array, clears
 * the view's tag, tags the roots and schedules that rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the merge layout layout_live_room_top_right_small_icon: its root views and no
 * variables.
 */
public class LayoutLiveRoomTopRightSmallIconBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutLiveRoomTopRightSmallIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans the roots for one bound view, with no included layouts and no id
        // table, and returns the array the private constructor reads.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private LayoutLiveRoomTopRightSmallIconBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.mboundView0 = (ImageView) bindings[0];
        // The tag used to find this view during mapping is cleared once the view is held in the
        // field.
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it marks a full rebind; executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the rebind only resets the flag, which makes hasPendingBindings
            // false again.
            mDirtyFlags = 0;
        }
    }
}
