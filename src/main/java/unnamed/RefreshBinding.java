/*
 * Makes the ConstraintLayout in slot 0 clickable through one listener variable and gives it a
 * solid background colour, while an ImageView found by id is exposed through the superclass.
 * setClickListener sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears
 * the bits under the object lock, sets the listener on either bit and paints the background only
 * on bit 0x2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.ClickableImageBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class RefreshBinding extends ClickableImageBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
            
    /**
     * Filled in the static block so mapBindings finds the refresh view by id.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    
    private long dirtyFlags = -1L;
            
    @NonNull
    private final ConstraintLayout rootLayout;

    public RefreshBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: slot 0 is the layout and slot 1 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener clickListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        clickListener = this.clickListener;
        // The listener goes on rootLayout, not on the image in slot 1, and a null listener removes
        // it.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // Bit 0x2 only comes from invalidateAll, so the background is not repainted when only the
        // listener changes.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.rootLayout, (int)ColorResources4.refreshBackground)), 8.0f);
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
            // Replaces pending bits with 2, which still matches mask 0x3, so the listener is
            // reapplied as well.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BindingIds.clickListener == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private RefreshBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        // ViewIds5.refresh maps to slot 1, the ImageView passed to the superclass constructor.
        viewIds.put(ViewIds5.refresh, 1);
    }
}
