/*
 * Data binding of the certification info item, with the root container, authTip and authButton,
 * and one clickListener variable that goes to authButton alone. setClickListener records the
 * listener, sets its bit, notifies observers and requests a rebind. executeBindings clears the
 * flags under the lock and sets the listener on authButton when either bit was set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_item_person_certification_info: clickListener goes on authButton. Dirty bits:
 * 0x1 clickListener, 0x2 full rebind.
 */
public class LayoutItemPersonCertificationInfoBinding
        extends com.netease.bae.profile.databinding.LayoutItemPersonCertificationInfoBinding {

    private long mDirtyFlags = -1L;

    public LayoutItemPersonCertificationInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so mapBindings finds the three views by their binding tags: slot 0
        // is the root container, 1 is authTip and 2 is authButton. Each tag is cleared in the
        // constructor once the view is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutItemPersonCertificationInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
        this.authTip.setTag(null);
        this.authButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Only clickListener is accepted; any other id returns false, and a value that is not a
        // listener throws ClassCastException at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the clickListener property are told before the rebind is queued, so they
        // see the new value in the field.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under one lock means a setter that runs during this pass
        // leaves its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mClickListener;
        // Example: a listener set before the first pass leaves the flags at 0x2 | 0x1 = 0x3, and
        // one pass installs it. authTip and the container never get a listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.authButton.setOnClickListener(listener);
        }
    }
}
