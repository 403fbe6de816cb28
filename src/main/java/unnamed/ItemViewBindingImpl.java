/*
 * Wraps an inflated edit dialog in a binding that finds its nine child views by id and binds no
 * values. The constructor maps the ids into slots, hands the typed views to the base class and
 * marks everything dirty. A later rebind only clears the mask.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout dialog_edit; its views are found by id and it has no variables.
 */
public class ItemViewBindingImpl extends com.netease.appcommon.databinding.DialogEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the slot whose cast feeds the same position of the base constructor,
        // from background in slot 1 as a View through bottomDivider in slot 9.
        viewsWithIds.put(ViewIds.background, 1);
        viewsWithIds.put(ViewIds2.divider, 2);
        viewsWithIds.put(ViewIds2.icon, 3);
        viewsWithIds.put(ViewIds2.title, 4);
        viewsWithIds.put(ViewIds2.input, 5);
        viewsWithIds.put(com.netease.appcommon.R.id.positiveButton, 6);
        viewsWithIds.put(com.netease.appcommon.R.id.negativeButton, 7);
        viewsWithIds.put(ViewIds2.hint, 8);
        viewsWithIds.put(com.netease.appcommon.R.id.bottomDivider, 9);
    }

    private long dirtyFlags = -1L;

    public ItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, the root in 0 and the nine id-mapped views in 1 to 9; includes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view under an id whose type differs from its cast here, such as a non-EditText under
        // input, throws ClassCastException.
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.view.View) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.EditText) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.view.View) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Only the root's tag was cleared just before this; the children were found by id, so none
        // of their tags are touched.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the mask.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
