/*
 * Wraps a layout whose root is a RecyclerView, passing it to the base class as recyclerView. With
 * no variables, the dirty flag tracks only the full rebind requested at construction, and
 * executeBindings just clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.live.demo.databinding.SimpleRecyclerBinding;

/**
 * Binding of layout_pk_fight_list: the root is the RecyclerView, in slot 0. No variables; the
 * code that holds the binding sets the adapter and the layout manager.
 */
public class LayoutPkFightListBinding extends SimpleRecyclerBinding {

    private long mDirtyFlags = -1L;

    public LayoutPkFightListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped, and it is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutPkFightListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]);
        // The root's tag is cleared through the recyclerView field, because the root and the list
        // are the same view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit any method sets.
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
        // Every id is refused, so no data can be given to this binding through variables.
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
