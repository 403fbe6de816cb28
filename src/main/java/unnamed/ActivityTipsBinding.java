/*
 * Binds a share card layout whose one variable is a click listener, set on the root view so a tap
 * anywhere on the card reaches it. The constructor maps the cover image, the three texts and the
 * divider from slots 1 to 5, then starts with a full invalidate. The setter marks its dirty bit
 * and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class ActivityTipsBinding extends com.netease.bae.message.databinding.UgcShareCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and the five child views. The layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES));
    }

    private ActivityTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        // mapBindings has already located the views, so their tags are cleared.
        this.cover.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any set listener bit, since executeBindings reapplies the
            // listener anyway.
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
        // Only the clickListener id returns true; any other id gives false and changes nothing.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        // The flags are cleared without being read, so the listener is set again on every pass. A
        // null listener removes the root's listener.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        getRoot().setOnClickListener(mClickListener);
    }
}
