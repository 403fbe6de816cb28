/*
 * Binds a banner layout whose root ConstraintLayout holds a spacer, a frame, a pager and an
 * indicator, and which has no bound expressions: the binding only tracks one invalidate-all bit
 * and clears it when executed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.MineBannerBinding;

public class LoopBannerBinding extends MineBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();

    static {
        // mapBindings places these views by id into slots 1 to 4 of a 5-slot array; slot 0 is the
        // root layout.
        viewIdsMap.put(ViewIds.space, 1);
        viewIdsMap.put(ViewIds.loopLayout, 2);
        viewIdsMap.put(ViewIds.loopVP, 3);
        viewIdsMap.put(ViewIds.loopIndicator, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoopBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    private LoopBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in indicator, frame, pager, space order, which differs
        // from their slot order.
        super(bindingComponent, root, 0
                , (com.netease.appcommon.ui.loop.IndicatorView) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
                , (com.netease.appcommon.ui.loop.LoopViewPager) bindings[3]
                , (android.widget.Space) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks that the pending pass has not run yet.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views, so clearing the flag is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The initial all-ones value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
}
