/*
 * Data binding for a selectable list row. The constructor maps the root's views into three slots,
 * gives slots 1 and 2 to the superclass as icon and title, and schedules one rebind. The two
 * setters apply their value to the views at once, and executeBindings only clears the dirty bits.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_common_selected_list; its views are found by id.
 */
public class SwitchBindingImpl extends com.netease.cloudmusic.commonui.databinding.ItemCommonSelectedListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the casts of bindings[1] and bindings[2] in the private
        // constructor. The 3 passed to mapBindings is the slot count, with the root at 0.
        viewsWithIds.put(ViewIds2.icon, 1);
        viewsWithIds.put(ViewIds2.title, 2);
    }

    /**
     * All bits set counts as pending until the constructor's invalidateAll narrows the value to
     * bit 1.
     */
    private long dirtyFlags = -1L;

    public SwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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

    /**
     * The row shows as selected while selected holds true.
     */
    @Override
    public void setSelected(@Nullable androidx.databinding.ObservableBoolean selected) {
        mSelected = selected;
        // A null selected deselects the title. The value is read once, when the setter is called.
        title.setSelected(selected != null && selected.get());
    }

    /**
     * The check icon shows only for the checked row.
     */
    @Override
    public void setChecked(@Nullable Boolean checked) {
        mChecked = checked;
        // Only Boolean.TRUE shows the icon. Null and false both hide it, and GONE also frees its
        // space in the row.
        icon.setVisibility(Boolean.TRUE.equals(checked) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so values reach this binding only through the two typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
