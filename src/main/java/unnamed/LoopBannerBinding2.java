/*
 * Binds a looping banner layout: a ConstraintLayout root holding a linear layout, a loop view
 * pager and an indicator, all found by view id. No expressions are bound. The binding maps the
 * views, hands them to the base binding and tracks the single dirty bit that invalidateAll sets;
 * executeBindings only clears that bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LoopBannerBinding2 extends com.netease.cloudmusic.live.demo.databinding.BannerBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The ids fill slots 1 to 3, and the base constructor receives them as indicator, layout and
     * pager, that is slots 3, 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds5.loopLayout, 1);
        sViewsWithIds.put(ViewIds5.loopVP, 2);
        sViewsWithIds.put(ViewIds5.loopIndicator, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LoopBannerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoopBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.loop.IndicatorView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.appcommon.ui.loop.LoopViewPager) bindings[2]
            );
        // Slot 0 is the root; it is kept here because it is not passed to the base binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored or read.
        boolean variableSet = true;
        return variableSet;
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
}
