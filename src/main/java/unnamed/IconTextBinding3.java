/*
 * View binding for a layout with two root views, an ImageView and a TextView, and no bound
 * variables. setVariable reports every id as set, and executeBindings only clears the dirty flag.
 * That flag is the only state, and it is read and written under this object's monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.MessageFooterBinding;

public class IconTextBinding3 extends MessageFooterBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * It starts as -1 so hasPendingBindings is true before the first pass; the constructor's
     * invalidateAll narrows it to 1, and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public IconTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The roots are scanned into a two-slot array; the private constructor takes slot 0 as the
        // icon and slot 1 as the label text.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is all that ends the
            // pending state.
            dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    private IconTextBinding3(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (ImageView) bindings[0]
            , (TextView) bindings[1]
            );
        // The tags of both views are cleared after they have been captured into fields.
        this.icon.setTag(null);
        this.labelText.setTag(null);
        setRootTag(roots);
        // This marks the binding dirty so the first pass runs, even though that pass binds no
        // values.
        invalidateAll();
    }

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }
}
