/*
 * Fills the IconTextBinding base with an icon ImageView and a title TextView taken from a merge
 * layout's top-level views. setIcon and setTitle each store their value and request a rebind.
 * executeBindings then writes both the title and the icon on every pass, whichever one changed.
 * Through setVariable only the title can be set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutTipsCaleeBinding extends com.netease.bae.message.databinding.IconTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public LayoutTipsCaleeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots from the top-level views: slot 0 holds the icon and slot 1 the title. roots[0]
        // is passed to the base as the root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private LayoutTipsCaleeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[0]
                , (TextView) bindings[1]
        );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            // setIcon and setTitle set the same bit, 0x1, so setting both before the next frame
            // leads to one pass that applies both values.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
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
        // Only the title id is routed. Any other id, including one meant for the icon, returns
        // false and changes nothing. A value that is not a String throws ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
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
        // A null title gives empty text and a null icon clears the image, so unset values blank
        // the views rather than leaving old content.
        this.titleView.setText(title);
        this.iconView.setImageDrawable(icon);
    }
}
