/*
 * Binds a layout whose only view is a FrameLayout and which has no variables or observed fields.
 * Construction maps the root, clears its tag and calls invalidateAll, which sets a dirty flag and
 * requests a rebind. executeBindings only clears the flags, so hasPendingBindings reports true
 * from construction until that first pass runs.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.databinding.DummyLayoutBinding;

public class FrameLayoutBinding extends DummyLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout frameLayout;
    private long mDirtyFlags = -1L;

    public FrameLayoutBinding(@Nullable androidx.databinding.DataBindingComponent localBinding, @androidx.annotation.NonNull android.view.View root) {
        // Maps one view, the root, with no included layouts and no extra view ids.
        this(localBinding, root, androidx.databinding.ViewDataBinding
                .mapBindings(
                        localBinding,
                        root,
                        1,
                        sIncludes,
                        sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Reports every variable id as set, without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    private FrameLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // Passes zero local observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root_, 0);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
}
