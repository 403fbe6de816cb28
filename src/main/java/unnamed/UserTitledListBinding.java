/*
 * Binds a titled list layout of seven views with no variables; its only effect is a bordered
 * background on the container. The constructor maps the views and calls invalidateAll, which sets
 * dirty bit 1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and, when bit 1 was set, applies the background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.FragmentFbSelectOldUserBinding;

public class UserTitledListBinding extends FragmentFbSelectOldUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slots for 2 to 6 by view id. Slot 0 is the root, and slot 1, the container, has no
     * entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds4.title, 2);
        sViewsWithIds.put(ViewIds4.recyclerView, 3);
        sViewsWithIds.put(ViewIds4.iconAdd, 4);
        sViewsWithIds.put(ViewIds4.line, 5);
        sViewsWithIds.put(ViewIds4.cancel, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * All bits are set at the start, so the binding reports pending work before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public UserTitledListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserTitledListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the parent in its parameter order, not slot order, starting with slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The container's tag is cleared like the root's once mapping is done.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock lets an invalidateAll that arrives during
            // the view update set the bit again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.container, ShapeDsl.stroke(getColorFromResource(this.container, ColorIds.b_35), 0.5f), 5f);
        }
    }
}
