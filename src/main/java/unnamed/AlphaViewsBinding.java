/*
 * Data-binding class for a layout of three avatar images inside a ConstraintLayout. The
 * constructor gathers the views into a four-slot array, hands them to the base binding, clears
 * their tags and marks the binding dirty. executeBindings then takes and clears the dirty bits
 * under the lock and, while bit 0x1 is set, fades the second and third avatars to fixed alpha
 * values. No variables are bound, so only invalidateAll raises that bit again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.impl.databinding.BaseTripleAvatarBinding;

public class AlphaViewsBinding extends BaseTripleAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // avatar1 has an id but no expression, so it is found by id and stored in slot 3; the
        // other three views fill slots 0 to 2.
        sViewsWithIds.put(ViewResourceIds.avatar1, 3);
    }

    public AlphaViewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 is the size of the bindings array, one slot for each view passed to the base
        // constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private AlphaViewsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The three tagged views have their binding tags cleared once captured; avatar1 was found
        // by id and is not touched.
        this.avatar2.setTag(null);
        this.avatar3.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping, so this requests the single full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so every id is accepted and ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means an invalidateAll arriving mid-pass sets a
            // fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // View.setAlpha exists only from API 11, so older builds keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.avatar2.setAlpha(0.5f);
                this.avatar3.setAlpha(0.15f);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
