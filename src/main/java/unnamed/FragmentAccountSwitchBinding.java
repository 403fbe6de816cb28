/*
 * Binds fragment_account_switch, whose only mapped view is the ComposeView root in slot 0, handed
 * to the base binding. The constructor maps that one slot, clears its tag, attaches the binding to
 * the root and marks it dirty. With no variables to hold, each bind pass only resets the dirty
 * flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_account_switch: its root is a ComposeView and it has no variables.
 */
public class FragmentAccountSwitchBinding extends com.netease.bae.user.databinding.AccountSwitchBinding {

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1 before any pass can
     * run.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentAccountSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[0]);
        // Clears the layout tag that mapBindings matched, so the view's tag is free for other code
        // once mapping is done.
        this.composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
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
    }
}
