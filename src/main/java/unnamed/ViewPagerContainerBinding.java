/*
 * Data-binding class for a layout with a root ConstraintLayout, a SmartImageLayout, a ViewPager2
 * and a status bar view. It binds no variables, so a binding pass only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.ActivityBrowserBinding;

public class ViewPagerContainerBinding extends ActivityBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // The id map fixes the slots: the viewpager_container id goes to slot 1, which is cast to
        // SmartImageLayout; the recyclerView id goes to slot 2, which is cast to ViewPager2;
        // statusBarView goes to slot 3. The constructor's casts must match these numbers.
        viewIdsMap.put(ViewIds.viewpager_container, 1);
        viewIdsMap.put(ViewIds.recyclerView, 2);
        viewIdsMap.put(ViewIds.statusBarView, 3);
    }

    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    public ViewPagerContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots are the root in slot 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The single bit 0x1 stands for a full invalidation; executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    private ViewPagerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.view.View) bindings[3]
            , (com.netease.appcommon.ui.SmartImageLayout) bindings[1]
            );
        // Only the root layout has its tag cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
