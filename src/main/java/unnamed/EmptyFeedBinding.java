/*
 * Binds a layout that holds no variables: it only looks up an image, a text view and a
 * BaeNormalBtn under a ConstraintLayout root. The dirty flags go through the usual cycle, but
 * executeBindings just clears them without touching any view. hasPendingBindings is therefore true
 * only until a pass runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.profile.databinding.ProfileEmptyFeedBinding;

public class EmptyFeedBinding extends ProfileEmptyFeedBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot 0 of the mapBindings array is the root, so these three ids fill slots 1 to 3 of 4.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Held here because the superclass constructor is not given the root view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIds.put(ProfileIdRes.emptyImage, 1);
        viewIds.put(ProfileIdRes.eventTypeTip, 2);
        viewIds.put(ProfileIdRes.gotoFeedRelease, 3);
    }

    public EmptyFeedBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // The lock matches hasPendingBindings and invalidateAll, which use the same field.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled; nothing is stored or marked dirty.
        return true;
    }

    private EmptyFeedBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (BaeNormalBtn) bindings[3]);
        // All bits are set first; invalidateAll then sets 1 and requests the pass that clears it.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
