/*
 * Binds a click listener and a caption to a drawee image that is the first of the layout's roots.
 * Each setter stores its value in the base class field, marks bit 0x1 and asks for a rebind;
 * invalidateAll marks 0x2. executeBindings clears the flags and then applies both values to the
 * image whatever bits were set, so every rebind sets both the listener and the content
 * description.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class LayoutMaskEntryBinding extends com.netease.bae.message.databinding.DraweeImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings, even
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public LayoutMaskEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, INCLUDES, SPARSE_INCLUDES));
    }

    private LayoutMaskEntryBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (SimpleDraweeView) bindings[0]
        );
        this.imageView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Both setters share bit 0x1; since executeBindings applies every value on any rebind,
            // the bit only marks that work is pending.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String caption) {
        this.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The BR id picks the setter, and the cast throws ClassCastException if the value has the
        // wrong type. An unknown id returns false so the caller knows the value was not taken.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.caption == variableId) {
            setCaption((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.imageView.setOnClickListener(clickListener);
        // A null caption clears the content description, and a null listener removes the click
        // handler.
        this.imageView.setContentDescription(caption);
    }
}
