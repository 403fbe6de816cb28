/*
 * Binds a click listener to a button view, in a layout whose root arrives as an array of views.
 * The constructor maps two slots, clears the tags on the mapped views and marks a full pass.
 * setClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the object lock, and attaches the listener when bit 0x1 or
 * 0x2 is set.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaeNormalBtnBinding extends com.netease.bae.profile.databinding.NormalBtnLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView labelText;

    public BaeNormalBtnBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills two slots, with no ids and no includes: slot 0 is the button handed to
        // the superclass and slot 1 is the label text view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludedLayouts, sViewsWithIds));
    }
    private BaeNormalBtnBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[0]
            );
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.button.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 stands for the full pass, so it absorbs
                // any pending 0x1, and executeBindings treats either bit the same way.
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
        // Only the click listener variable is known here, and any other id returns false so the
        // caller sees it was not set.
        if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock. A setter that runs during
            // the bind then sets fresh bits and schedules another pass, and its change is not
            // lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // The mask 0x3 covers the listener bit 0x1 and the full-pass bit 0x2, and a null listener
        // is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
    flag mapping end*/
}
