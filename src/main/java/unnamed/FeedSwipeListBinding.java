/*
 * Binds a list layout whose FrameLayout root holds a swipe-refresh layout, a recycler view and a
 * floating text view, none of which receive bound values. The constructor locates the views,
 * clears the root's tag and calls invalidateAll. That call raises a dirty bit under the instance
 * lock and requests a rebind. executeBindings only clears the bit, so hasPendingBindings turns
 * false after the first pass.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.databinding.FeedListBinding;

public class FeedSwipeListBinding extends FeedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root, so
        // these IDs take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.swipe, 1);
        sViewsWithIds.put(ViewIds2.recyclerView, 2);
        sViewsWithIds.put(ViewIds2.float_text, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FeedSwipeListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array has four slots: the root plus the three views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedSwipeListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[2]
            , (com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout) bindings[1]
            );
        // The root FrameLayout is kept in a field here. The other three views go to the superclass
        // constructor in the order text view, recycler view, swipe layout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
