/*
 * Data-binding class with no bound variables for a LinearLayout container holding a LoopViewPager
 * and its IndicatorView. Its one dirty bit, 0x1, is set only by invalidateAll. executeBindings
 * does nothing but clear the flags, so hasPendingBindings turns false after the first pass.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.LayoutCoinWithRemainTaskBinding;

public class LoopViewPagerBinding extends LayoutCoinWithRemainTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The pager and indicator ids map to slots 1 and 2 of the bindings array; slot 0 is the
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds5.loop, 1);
        sViewsWithIds.put(ViewIds5.loopIndicator, 2);
    }

    /**
     * Takes an array of root views; mapBindings fills a three-slot array from them, and the first
     * root becomes the binding root in the private constructor.
     */
    public LoopViewPagerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View[] root) {
        this(bindingComponent, root, ViewDataBinding

                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No view is updated here, because no variable feeds this layout; the lock only keeps the
        // reset in step with invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0L)

            ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private LoopViewPagerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View[] root, @NonNull final Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (com.netease.appcommon.ui.loop.LoopViewPager) bindings[1]
                , (com.netease.appcommon.ui.loop.IndicatorView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        // The container's tag is cleared before setRootTag tags the root views.
        container.setTag(null);

        setRootTag(root);
        invalidateAll();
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
}
