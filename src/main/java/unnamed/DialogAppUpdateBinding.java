/*
 * Binds the app update dialog layout to its base binding. A static table maps five view ids to
 * slots of the binding array, and the constructor hands those slots to the base class. No
 * variables exist, so binding only clears the dirty flag and never writes to a view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout dialog_app_update; its views are found by id and it has no variables.
 */
public class DialogAppUpdateBinding extends com.netease.appcommon.databinding.DialogAppUpdateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The slot given to each id must match the cast in the private constructor; slot 0 is the
     * root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds2.title, 1);
        viewsWithIds.put(com.netease.appcommon.R.id.confirmButton, 2);
        viewsWithIds.put(ViewIds2.icon, 3);
        viewsWithIds.put(ViewIds2.content, 4);
        viewsWithIds.put(com.netease.appcommon.R.id.cancelButton, 5);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public DialogAppUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private DialogAppUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.netease.cloudmusic.ui.button.CustomButton) bindings[2], (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (com.netease.cloudmusic.ui.button.CustomButton) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, and the rebind only resets the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is known, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
