/*
 * Binding for a single StrokeTextView root whose one variable, content, becomes the view's text.
 * setContent stores the string, sets bit 0 and requests a rebind. invalidateAll sets bit 1, the
 * full-rebind flag. executeBindings applies the text when either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.ItemStrokeTextBinding;
import com.netease.cloudmusic.live.demo.sticker.ui.StrokeTextView;

public class StrokeTextBinding extends ItemStrokeTextBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes 
            = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds 
            = null;
    private long mDirtyFlags = -1L;

    public StrokeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because the root view is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StrokeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StrokeTextView) bindings[0]
            );
        this.strokeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 1 alone already matches the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variableId leaves variableSet false.
        if (LiveDemoBR.content == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveDemoBR.content);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setContent call during this
            // pass sets a bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String Content = this.content;

        // The mask covers bit 0 (content changed) and bit 1 (full rebind), so a flag value of 0x1
        // or 0x2 both apply the text. A null content is passed straight to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.strokeText, Content);
        }
    }
}
