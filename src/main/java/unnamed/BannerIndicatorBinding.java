/*
 * Maps the pendant entry views onto the base binding's fields and keeps one dirty flag. The
 * constructor maps the views, tags the root and calls invalidateAll, which marks a pass pending
 * and asks for a rebind; executeBindings only clears the flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.IndicatorView;
import androidx.viewpager2.widget.LoopViewPager;

import com.netease.cloudmusic.live.demo.databinding.BannerIndicatorBindingBase;

/**
 * Binds the pendant entry layout: root[0] is the entry container, 1 the pager and 2 the
 * indicator. It holds no variables.
 */
public class BannerIndicatorBinding extends BannerIndicatorBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starting at all ones means a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pendantPager, 1);
        // These ids fill slots 1 and 2 of the array that mapBindings returns, and slot 0 becomes
        // entryContainer, so three slots are asked for.
        sViewsWithIds.put(R.id.pendantIndicator, 2);
    }

    public BannerIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BannerIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        super(bindingComponent, root[0], 0, (View) bindings[0], (LoopViewPager) bindings[1], (IndicatorView) bindings[2]);
        entryContainer.setTag(null);
        // Tags the root views with this binding, so a later lookup from those views finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // All three methods lock on this binding, so reads and writes of the flag agree across
        // threads.
        synchronized (this) {
            // With nothing bound, a pass only clears the flag, and hasPendingBindings reports
            // false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 works as well as the initial all-ones
            // value.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is answered with true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never asks for a rebind.
        return false;
    }
}
