/*
 * Binding for a layout whose root is a single GameWebFrameLayout, exposed by the base class as
 * gameWebLayout. No variables or expressions exist, so the dirty bits only tell hasPendingBindings
 * whether a rebind is outstanding. They are -1 at field initialization, 0x1 after invalidateAll,
 * and 0 once executeBindings has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.GameWebLayoutBinding;
import com.netease.cloudmusic.live.demo.room.gamemic.GameWebFrameLayout;

public class GameWebBinding extends GameWebLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public GameWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
        // Returns true for every variable id, though nothing is stored, so callers cannot use the
        // result to detect an unknown id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  GameWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view is also the layout's only bound view. It is cast from bindings[0] and its
        // tag is cleared before this binding is set as the root's tag.
        super(bindingComponent, root, 0
                , (GameWebFrameLayout) bindings[0]);
        this.gameWebLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
