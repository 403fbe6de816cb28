/*
 * Binds a LinearLayout holding three included empty-state layouts and has no expressions of its
 * own. Invalidation, pending checks, the lifecycle owner and execution are all passed on to the
 * three child bindings. It keeps one local dirty bit, which executeBindings clears before running
 * each child.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.appcommon.databinding.EmptyStateListBinding;

public class TripleEmptyLayoutBinding extends EmptyStateListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdsMap;
    static {
        // The three included layouts occupy slots 1 to 3, inside the root view at slot 0 of a
        // 4-slot array.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_common_empty", "layout_common_empty", "layout_common_empty"},
            new int[] {1, 2, 3},
            new int[] {LayoutIds.layout_common_empty, LayoutIds.layout_common_empty,
                    LayoutIds.layout_common_empty});
        viewIdsMap = null;
    }
    @Nullable
    private final com.netease.appcommon.databinding.CommonEmptyBinding emptyViewFirst;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.netease.appcommon.databinding.CommonEmptyBinding emptyViewSecond;
    @Nullable
    private final com.netease.appcommon.databinding.CommonEmptyBinding emptyViewThird;

    public TripleEmptyLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }
    private TripleEmptyLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no views, so the root and the children are kept in this class's own
        // fields.
        super(bindingComponent, root, 0
            );
        // All three children are assigned before invalidateAll, which dereferences each of them.
        this.emptyViewFirst = (com.netease.appcommon.databinding.CommonEmptyBinding) bindings[1];
        setContainedBinding(this.emptyViewFirst);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyViewSecond = (com.netease.appcommon.databinding.CommonEmptyBinding) bindings[2];
        setContainedBinding(this.emptyViewSecond);
        this.emptyViewThird = (com.netease.appcommon.databinding.CommonEmptyBinding) bindings[3];
        setContainedBinding(this.emptyViewThird);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 marks this binding pending; each child is invalidated separately
                // below.
                mDirtyFlags = 0x1L;
        }
        emptyViewFirst.invalidateAll();
        emptyViewSecond.invalidateAll();
        emptyViewThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own bit clear, the binding stays pending while any child still has changes to
        // apply.
        if (emptyViewFirst.hasPendingBindings()) {
            return true;
        }
        if (emptyViewSecond.hasPendingBindings()) {
            return true;
        }
        if (emptyViewThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included layouts observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyViewFirst.setLifecycleOwner(lifecycleOwner);
        this.emptyViewSecond.setLifecycleOwner(lifecycleOwner);
        this.emptyViewThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared here; all view work happens in the three children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyViewFirst);
        executeBindingsOn(emptyViewSecond);
        executeBindingsOn(emptyViewThird);
    }
    // dirty flag: 0x1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
