/*
 * Binds a layout whose LinearLayout root holds a toolbar and three included empty-state layouts.
 * It has no variables and no observed fields, and its own state is a single dirty flag. Executing
 * bindings, checking for pending work, invalidating and setting the lifecycle owner are each
 * forwarded to the three included bindings, so they update together with this one. The static
 * block fixes the slot layout that mapBindings uses when it fills the bindings array.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.netease.appcommon.databinding.CommonEmptyBinding;
import com.netease.appcommon.databinding.CommonToolbarBinding;
import com.netease.cloudmusic.ui.NeteaseMusicToolbar;

public class ToolbarLayoutBinding extends CommonToolbarBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Five slots: the root at 0, the three includes at 1 to 3, all of the same empty layout
        // and attached under the root, and the toolbar at 4, looked up by its view id.
        includedLayouts = new IncludedLayouts(5);
        String[] includes = new String[]{"layout_common_empty", "layout_common_empty", "layout_common_empty"};
        int[] includeIds = new int[]{1, 2, 3};
        int[] layouts = new int[]{LayoutIds.layout_common_empty, LayoutIds.layout_common_empty, LayoutIds.layout_common_empty};
        includedLayouts.setIncludes(0, includes, includeIds, layouts);
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.toolbar, 4);
    }

    @Nullable
    private final CommonEmptyBinding commonEmptyFirst;

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private final CommonEmptyBinding commonEmptySecond;

    @Nullable
    private final CommonEmptyBinding commonEmptyThird;
    private long dirtyFlags = -1L;

    public ToolbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this binding does itself; the real work happens in the
            // included bindings.
            dirtyFlags = 0;
        }
        executeBindingsOn(commonEmptyFirst);
        executeBindingsOn(commonEmptySecond);
        executeBindingsOn(commonEmptyThird);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The layout counts as pending if any included binding still has work, even when its own
        // flag is clear.
        if (commonEmptyFirst.hasPendingBindings()) {
            return true;
        }
        if (commonEmptySecond.hasPendingBindings()) {
            return true;
        }
        if (commonEmptyThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and invalidating each include makes the next pass refresh all
            // three.
            dirtyFlags = 1;
        }
        commonEmptyFirst.invalidateAll();
        commonEmptySecond.invalidateAll();
        commonEmptyThird.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so its LiveData observers follow the parent's
        // lifecycle.
        commonEmptyFirst.setLifecycleOwner(lifecycleOwner);
        commonEmptySecond.setLifecycleOwner(lifecycleOwner);
        commonEmptyThird.setLifecycleOwner(lifecycleOwner);
    }

    private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NeteaseMusicToolbar) bindings[4]);
        this.commonEmptyFirst = (CommonEmptyBinding) bindings[1];
        // setContainedBinding registers each include as a child of this binding.
        setContainedBinding(this.commonEmptyFirst);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commonEmptySecond = (CommonEmptyBinding) bindings[2];
        setContainedBinding(this.commonEmptySecond);
        this.commonEmptyThird = (CommonEmptyBinding) bindings[3];
        setContainedBinding(this.commonEmptyThird);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        return true;
    }
}
