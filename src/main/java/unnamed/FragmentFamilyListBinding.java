/*
 * Binds fragment_family_list to its ConstraintLayout root, a CommonRecyclerView and a
 * CommonSwipeRefreshLayout, and passes all three to the base binding. Construction maps the tagged
 * slots, clears those tags, links the root to this binding and invalidates. After that,
 * setVariable and onFieldChange accept nothing, so only invalidateAll marks the binding dirty and
 * each bind pass just clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

/**
 * Binding of fragment_family_list: the root layout sits in slot 0, the list in slot 1 and the
 * refresh layout in slot 2. No variables; the fragment and its list helper drive the views.
 */
public class FragmentFamilyListBinding extends com.netease.cloudmusic.live.demo.databinding.FragmentFamilyListBinding {

    private long mDirtyFlags = -1L;

    public FragmentFamilyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentFamilyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CommonRecyclerView) bindings[1]
                , (CommonSwipeRefreshLayout) bindings[2]);
        // The root is slot 0 here as well, so it is both rootLayout and the view that setRootTag
        // receives.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
