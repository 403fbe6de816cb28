/*
 * Binds layout component_alerts, which has no variables. The constructor maps four views: the
 * root, plus the title, message and divider found through viewsWithIds. It hands the three
 * children to the base class and marks one dirty bit. executeBindings only clears that bit, since
 * nothing is bound by expression, and setVariable rejects every id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout component_alerts; its views are found by id and it has no variables.
 */
public class VerticalLineBinding extends com.netease.appcommon.databinding.ComponentAlertsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the entries run
     * from 1 to 3, in the order the base constructor takes them.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds2.title, 1);
        viewsWithIds.put(ViewIds.message, 2);
        viewsWithIds.put(ViewIds2.divider, 3);
    }

    private long dirtyFlags = -1L;

    public VerticalLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array: the root in slot 0 plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private VerticalLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.view.View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears the bit.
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
        // No id is handled, so every variable is reported as unknown and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
