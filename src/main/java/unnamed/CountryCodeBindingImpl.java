/*
 * Data binding for a layout whose ConstraintLayout root holds the country and tvCode text views.
 * The layout declares no variables, so a rebind only resets the dirty flag and writes nothing to
 * the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.user.databinding.CountryCodeBinding;

public class CountryCodeBindingImpl extends CountryCodeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view that has an id to its slot in the bindings array. Slot 0 is the root, so
        // mapBindings allocates three slots.
        sViewsWithIds.put(R.id.country, 1);
        sViewsWithIds.put(R.id.tvCode, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long dirtyFlags = -1L;
    public CountryCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountryCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so running the bindings only marks this binding clean.
            dirtyFlags = 0;
        }
    }
}
