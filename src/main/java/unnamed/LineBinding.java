/*
 * Data binding for a list item with a text view and a line view and no variables. The only work it
 * does is set the text's press background on a full invalidate. Dirty bits are read and cleared
 * under the object's lock, in the same way as the other bindings here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.NormalItemBinding;
import com.netease.appcommon.ui.BindingAdapters;

public class LineBinding extends NormalItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    static {
        // The line view is found by its id at slot 2 and not by a binding tag, so its tag is never
        // cleared.
        VIEW_IDS.put(ViewIds.line, 2);
    }
    
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Only bit 0x1 is used. The constructor's -1 becomes 1 through invalidateAll.
     */
    private long dirtyFlags;
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a request that arrives during
            // binding is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The text's press background is applied only on a full rebind.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            // Passes 0 and -1.0f to the press-background adapter.
            BindingAdapters.setPressBackground(this.text, 0, -1.0f);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id, so every variable is accepted and ignored.
        return true;
    }
    
    public LineBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three views: rootFrame at index 0, text at 1, line at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, LineBinding.INCLUDES, LineBinding.VIEW_IDS));
    }
    
    private LineBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 is the text view and slot 2 is the line view, matching the mapping above.
        super(bindingComponent, root, 0, (TextView)bindings[1], (View)bindings[2]);
        this.dirtyFlags = -1L;
        // Only the tagged views are reset. The root's tag is cleared next.
        this.text.setTag(null);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
