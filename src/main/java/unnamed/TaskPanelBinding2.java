/*
 * Data binding for a layout with three ConstraintLayout containers and no bound variables. The
 * constructor maps four slots, passes slots 1 to 3 to the superclass and schedules one rebind. The
 * only mutable state is pendingBits, which is read and written under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TripleLayoutBinding;

/**
 * Binding for layout_input_extra: the root at slot 0 and its three containers found by id.
 */
public class TaskPanelBinding2 extends TripleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the cast of bindings[n] in the private constructor.
        // footerLayout takes its id from R.id, and the other two take theirs from ViewIds3.
        sViewsWithIds.put(ViewIds3.taskTimer, 1);
        sViewsWithIds.put(ViewIds3.replyList, 2);
        sViewsWithIds.put(R.id.footerLayout, 3);
    }

    /**
     * All bits set counts as pending until the constructor's invalidateAll narrows the value to
     * bit 1.
     */
    private long pendingBits = -1L;

    public TaskPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root at 0 plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3]);
        // Clears the tag mapBindings used to find the root.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions to apply; a pass only clears the pending bits.
        synchronized (this) {
            pendingBits = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingBits != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingBits = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and value, but nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
