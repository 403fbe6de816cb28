/*
 * Binds the simple image dialog layout: six view ids map to slots 1 to 6, and the private
 * constructor passes each slot to the base binding, cast to its view type. With no variables the
 * binding has nothing to write, and its one flag only records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout dialog_image_simple; its views are found by id and it has no variables.
 */
public class DialogImageSimpleBinding extends com.netease.appcommon.databinding.DialogImageSimpleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The slot given to each id must match the index cast in the constructor; a mismatched pair
     * casts the wrong view.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.background, 1);
        viewsWithIds.put(ViewIds2.title, 2);
        viewsWithIds.put(ViewIds2.image, 3);
        viewsWithIds.put(ViewIds2.content, 4);
        viewsWithIds.put(ViewIds.avatar, 5);
        viewsWithIds.put(ViewIds2.button, 6);
    }

    private long dirtyFlags = -1L;

    public DialogImageSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 and the six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private DialogImageSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (com.facebook.drawee.view.SimpleDraweeView) bindings[5], (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above; setRootTag then ties the root view to this
        // binding.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
