/*
 * Binds an error layout made of a root LinearLayout and a reload TextView, with no binding
 * expressions. The reload view is found through the id map filled in the static block and the root
 * through its layout tag. executeBindings only clears the dirty flag, so the binding's work is
 * view lookup and holding the views in fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.databinding.FeedsErrorBinding;

public class FeedErrorBinding extends FeedsErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Maps the reload view id to bindings index 1, which the private constructor casts to
        // TextView; index 0 is the root.
        sViewsWithIds.put(FeedViewIds.feeds_error_reload, 1);
    }

    private long pendingBits = -1L;

    public FeedErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views in total: the root and the reload text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final LinearLayout rootLayout;

    private FeedErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.pendingBits = 0L;
        }
    }

    @Override
     public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingBits != 0L;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized(this) {
            this.pendingBits = 1L;
        }

        this.requestRebind();
    }

    @Override
     public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
