/*
 * Binds a layout made of a ConstraintLayout root, a CommonSwipeRefreshLayout and a
 * CommonRecyclerView to the fields of LiveRoomFragmentBinding. The public constructor resolves the
 * views through mapBindings and viewIndexMap. The private constructor then hands them to the
 * superclass and calls invalidateAll. The only accepted variable is clickListener. It is stored,
 * but executeBindings applies nothing and only clears dirtyFlags.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.LiveRoomFragmentBinding;

public class RecyclerSwipeBinding extends LiveRoomFragmentBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots of the bindings array: slot 0 is the root, swipe is 1 and
     * recyclerView is 2. That is why mapBindings is asked for 3 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    static {
        RecyclerSwipeBinding.viewIndexMap.put(R.id.swipe, 1);
        RecyclerSwipeBinding.viewIndexMap.put(R.id.recyclerView, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    public RecyclerSwipeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                RecyclerSwipeBinding.includedLayouts, RecyclerSwipeBinding.viewIndexMap));
    }
    @Override
    protected void executeBindings(){
        synchronized(this) {
            // Clears every flag. No view is updated, and the stored click listener is not attached
            // to any view.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, for example 0x2 after invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits rather than adding to them. requestRebind then
                // schedules executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickListener is handled. Other ids return false, and a value that is not an
        // OnClickListener fails the cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private RecyclerSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[2]
            , (com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout) bindings[1]
            );
        this.root.setTag(null);
        // The root's tag is cleared, then setRootTag ties this binding to the root view.
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }


    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the listener. It does not mark the binding dirty or request a rebind.
        this.mClickListener = ClickListener;
    }
}
