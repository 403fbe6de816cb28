/*
 * Binds a three-view loading layout and hands its FrameLayout root, an image view and a text view
 * to the superclass. It has no variables. The only bound effect is a solid background on the
 * container, built from a color resource with 12.0f passed as the last argument of
 * setCommonBackground. That background is applied on the first pass after construction and again
 * after each invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.TextLoadingBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class LoadingProgressBinding2 extends TextLoadingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Slots 1 and 2 hold the views with these ids; slot 0 is the root, which mapBindings
        // places without a table entry.
        sViewsWithIds.put(ViewIds.progress, 1);
        sViewsWithIds.put(ViewIds.text, 2);
    }

    public LoadingProgressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, LoadingProgressBinding2.mapBindings(bindingComponent, root, 3, LoadingProgressBinding2.sIncludes, LoadingProgressBinding2.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so this runs after construction and after each
        // explicit invalidation.
        if((dirtyFlags & 1L) != 0L) {
            BindingUtils.setCommonBackground(this.container, ShapeDsl.solidColor(LoadingProgressBinding2.getColorFromResource(this.container, ColorResources5.b_35)), 12.0f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports it as handled, storing nothing.
        return true;
    }

    private LoadingProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((FrameLayout)bindings[0]), ((ImageView)bindings[1]), ((TextView)bindings[2]));
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
