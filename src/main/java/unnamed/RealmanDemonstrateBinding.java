/*
 * Binding for a layout made of a container, a tips TextView and a SimpleDraweeView; it declares no
 * variables and observes no LiveData. It only resolves its three views and tracks a single dirty
 * bit, so executeBindings just clears that bit and writes nothing to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.realman.databinding.RealmanDemonstrateBaseBinding;

public class RealmanDemonstrateBinding extends RealmanDemonstrateBaseBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2 are found by id. Index 0 is the root view, which the base class receives
        // as the container.
        sViewsWithIds.put(TitleIdRes.demonstrateTips, 1);
        sViewsWithIds.put(TitleIdRes.realmanDemonstrateDraweeView, 2);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id without storing anything, because the layout has no
        // variables.
        return true;
    }
    
    public RealmanDemonstrateBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, sViewsWithIds));
    }
    
    private RealmanDemonstrateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 0 observed local fields is why onFieldChange always returns false.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0], (SimpleDraweeView) bindings[2]);
        this.dirtyFlags = -1L;
        this.demonstrateContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 marks pending work until executeBindings clears it, and
            // hasPendingBindings reports true until then.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
