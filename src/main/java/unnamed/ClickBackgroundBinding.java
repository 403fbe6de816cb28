/*
 * Data binding for a popup layout with one click-listener variable. Setters mark dirty bits under
 * the object's lock and request a rebind. executeBindings takes a snapshot of the bits, clears
 * them, and applies only the parts those bits cover. Bit 0x1 marks a listener change and bit 0x2
 * marks a full invalidate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.gift.impl.databinding.LayoutGuidePopupBinding;

public class ClickBackgroundBinding extends LayoutGuidePopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The constructor starts this at -1, but invalidateAll replaces that with 2.
     */
    private long dirtyFlags;
    
    @Override
    public void setListener(@Nullable final View.OnClickListener click) {
        this.mListener = click;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the bits, so a
            // change made during binding is not lost.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(GiftBR.clickListener);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking a copy and then clearing means a change that arrives while binding runs
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener click = this.mListener;
        // Mask 0x3 means either a new listener or a full invalidate re-applies the listener, even
        // when it is null.
        if ((0x3L & dirtyFlags) != 0x0L) {
            this.contentTv.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // The white background with radius 10 is set only on a full invalidate.
            BindingUtils.setCommonBackground(this.contentLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.contentLayout, ColorResourceIds2.white)), 10.0f);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Right after construction the bits are 2, and 2 & 3 is non-zero, so the first pass
            // sets both the listener and the background.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The binding has no observable fields, so it never reports a change.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (GiftBR.clickListener == variableId) {
            this.setListener((View.OnClickListener)variable);
        }
        else {
            // Any id other than the click listener is reported as unknown by returning false.
            variableSet = false;
        }
        return variableSet;
    }
    
    public ClickBackgroundBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three views: the root at index 0, contentLayout at 1, contentTv at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ClickBackgroundBinding.INCLUDES, ClickBackgroundBinding.VIEW_IDS));
    }
    
    private ClickBackgroundBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 0 as the local field count, with slot 2 as the TextView and slot 1 as the inner
        // layout.
        super(bindingComponent, root, 0, (TextView)bindings[2], (ConstraintLayout)bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.contentTv.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
