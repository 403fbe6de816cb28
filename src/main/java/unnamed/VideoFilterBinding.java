/*
 * Binding for a video filter layout with no variables: a ConstraintLayout root, two RecyclerViews
 * and a SeekBar. mapBindings collects four views, the root at index 0 and the three id-registered
 * views at 1 to 3. The constructor keeps the root in its own field and hands the rest to the base
 * class. The dirty bits only drive hasPendingBindings, moving from -1 to 0x1 on invalidateAll and
 * to 0 in executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.message.databinding.LayoutFragmentVideoFilterBinding;

public class VideoFilterBinding extends LayoutFragmentVideoFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices must stay below the count of 4 passed to mapBindings, with 0 left for the root.
        sViewsWithIds.put(ViewIds3.filterTitleRV, 1);
        sViewsWithIds.put(ViewIds3.filterResourceRV, 2);
        sViewsWithIds.put(ViewIds3.seekbarVideoFilter, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public VideoFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // True for any id; there is no variable to set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  VideoFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the resource list before the title list, so bindings[2] comes
        // first, then bindings[1], then the seek bar at bindings[3].
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[1], (SeekBar) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
