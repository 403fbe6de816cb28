/*
 * The list, the top container and the bottom container are found by view id through sViewsWithIds
 * into slots 1 to 3, with the root in slot 0, and are handed to the base binding. Because they are
 * matched by id and not by layout tags, the constructor clears no tags. Only invalidateAll sets
 * the flag, and a bind pass just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of fragment_live_container: the room list and the containers above and below it.
 * It declares no variables, so there is nothing to bind.
 */
public class FragmentLiveContainerBinding extends com.netease.cloudmusic.live.demo.databinding.FragmentLiveContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.cloudmusic.live.demo.R.id.list, 1);
        // Slot numbers must match the cast order in the constructor: 1 is the list, 2 the top
        // container and 3 the bottom container.
        sViewsWithIds.put(ViewIds5.topContainer, 2);
        sViewsWithIds.put(ViewIds5.bottomContainer, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentLiveContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, the root plus the three views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLiveContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            );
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
            // Any non-zero flag means a pass is still pending; here the only value set is 0x1,
            // from invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
}
