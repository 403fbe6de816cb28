/*
 * Binds a layout whose only view is a button, attaching the click listener to it through a
 * reusable forwarding wrapper. setClickListener marks bit 0x2 and requests a rebind, invalidateAll
 * sets 0x4, and executeBindings rewires the listener when either bit is set. setVariable accepts
 * the user variable and setUser stores it, but executeBindings never reads it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.netease.bae.home.impl.databinding.UserBaseBinding;

public class UserBaseButtonBinding extends UserBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final com.netease.appcommon.widget.BaeNormalBtn button;
    private ButtonClickDebouncer clickWrapper;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public UserBaseButtonBinding(@Nullable androidx.databinding.DataBindingComponent localBinding, @androidx.annotation.NonNull android.view.View root) {
        this(localBinding, root, androidx.databinding.ViewDataBinding
                .mapBindings(
                        localBinding,
                        root,
                        1,
                        sIncludes,
                        sViewsWithIds));
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a listener set during this pass
            // marks a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        ButtonClickDebouncer clickListenerWrapper = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x6L) != 0) {

                // A null listener passes null to the button. Otherwise the single wrapper is
                // created once and re-pointed at the current listener.
                clickListenerWrapper = ((clickListener == null) ? (null) : (clickWrapper == null) ? (clickWrapper = new ButtonClickDebouncer()).wrap(clickListener) : clickWrapper.wrap(clickListener));
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(button, clickListenerWrapper);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the layout has no such variable.
        if (HomeBR.user == variableId) {
            setUser((com.netease.bae.user.i.meta.UserBase) variable);
        }
        else if (HomeBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    private UserBaseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // Passes zero local observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root_, 0);
        this.button = (com.netease.appcommon.widget.BaeNormalBtn) bindings[0];
        this.button.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    @Override
    public void setUser(@Nullable com.netease.bae.user.i.meta.UserBase User) {
        // Sets no dirty bit and requests no rebind.
        this.user = User;
    }
    public static class ButtonClickDebouncer implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        /**
         * Stores the listener as the delegate, then returns this wrapper, or null for a null
         * listener.
         */
        public ButtonClickDebouncer wrap(android.view.View.OnClickListener listener) {
            delegate = listener;
            return listener == null
                ? null
                : this;
        }
        @Override
        public void onClick(android.view.View view) {
            delegate.onClick(view);
        }
    }

}
