/*
 * Data binding class for a layout whose root is given as an array of views. It maps three slots:
 * the RelativeLayout root at 0, the title text at 1 and the arrow image at 2. It passes the first
 * root view and both children to its superclass. No variable or field is observed, so a rebind
 * only clears the invalidation bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleArrowBinding extends com.netease.cloudmusic.live.demo.databinding.TitleArrowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds3.title, 1);
        sparseIntArray.put(ViewIds3.arrow, 2);
    }

    public TitleArrowBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        // mapBindings searches all the given root views to fill the three slots.
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private TitleArrowBinding(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] bindings) {
        // Only viewArr[0] becomes the binding root. The arrow at slot 2 is passed before the title
        // at slot 1.
        super(dataBindingComponent, viewArr[0], 0, (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
        // The -1 is replaced by 1 in invalidateAll, which also requests the first rebind.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        // Tags every root view in the array, not only the first, so each can be traced back to
        // this binding.
        setRootTag(viewArr);
        invalidateAll();
    }
}
