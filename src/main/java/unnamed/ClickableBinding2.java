/*
 * Binds one click-listener variable onto the two text views that the superclass exposes. Setting
 * the listener marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock, then attaches the same listener to both views if the listener bit or the
 * full-refresh bit is set.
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

import com.netease.bae.message.databinding.TwoTextClickBinding;

public class ClickableBinding2 extends TwoTextClickBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the listener changed and bit 2 means everything must be refreshed; read and
     * written only under this object's monitor.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public ClickableBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ClickableBinding2.mapBindings(bindingComponent, roots, 3, ClickableBinding2.sIncludes, ClickableBinding2.sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {
        this.mClickListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener listener = this.mClickListener;
        // Mask 3 covers both bits, so either a new listener or invalidateAll re-applies it, and a
        // null listener is passed on as is.
        if((dirtyFlags & 3L) != 0L) {
            this.firstText.setOnClickListener(listener);
            this.secondText.setOnClickListener(listener);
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
            // Assigns rather than ORs, which drops the -1 set in the constructor and leaves only
            // bit 2.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the clickListener id is handled; any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        if(BR.clickListener == variableId) {
            this.setClickListener(((View.OnClickListener)variable));
            return true;
        }
        return false;
    }

    private ClickableBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, ((TextView)bindings[1]), ((TextView)bindings[2]));
        this.mDirtyFlags = -1L;
        this.firstText.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
    }
}
