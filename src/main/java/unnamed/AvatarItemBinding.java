/*
 * Binds a user item layout: the user's avatar image URL goes to the avatar view, and one shared
 * click listener goes to both the badge and the inner container. Setters record a dirty bit under
 * the object lock and request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, and touches only the views whose inputs changed. Bit 0x1 marks the user, 0x2 the
 * listener and 0x4 a full refresh set by invalidateAll, so either input mask also fires after a
 * full refresh.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.ItemUserBaseBinding;

public class AvatarItemBinding extends ItemUserBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_SPARSE;
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS_SPARSE = new android.util.SparseIntArray();
        // Maps layout view ids to slots in the bindings array so views without binding expressions
        // are still found; content lands in slot 4 and arrow in slot 5.
        VIEW_IDS_SPARSE.put(ViewIds.content, 4);
        VIEW_IDS_SPARSE.put(ViewIds.arrow, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    private ClickDebouncer clickHandler;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-refresh bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
    public AvatarItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 6 slots, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_IDS_SPARSE));
    }
    private AvatarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags that were used to locate the bound views during mapping.
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds the ConstraintLayout that receives the same click listener as the badge.
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the avatar and listeners are applied even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone is enough because both input masks, 0x5
                // and 0x6, include it.
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false, so the caller learns this binding ignores it; a
        // value of the wrong type fails the cast.
        if (BR.user == variableId) {
            setUser((com.netease.bae.user.i.meta.UserBase) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.netease.bae.user.i.meta.UserBase User) {
        this.user = User;
        synchronized(this) {
            // Marks the user bit so the next executeBindings reloads the avatar; no view is
            // touched here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter racing this method either lands
            // in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.user.i.meta.UserBase user = this.user;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String userGetAvatarImgUrl = null;
        ClickDebouncer wrappedClickListener = null;

        // Mask 0x5 means the user changed or a full refresh is due. A null user leaves the URL
        // null, and that null is passed to the avatar adapter as is.
        if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    userGetAvatarImgUrl = user.getAvatarImgUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickListener != null) {
                    // One wrapper instance is created lazily and reused. wrap swaps its delegate,
                    // so the badge and the container both point at the current listener.
                    if (clickHandler == null) {
                        clickHandler = new ClickDebouncer();
                    }
                    // With a null listener this branch is skipped, and null is installed on both
                    // views, removing their click handlers.
                    wrappedClickListener = clickHandler.wrap(clickListener);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setAvatar(this.avatar, userGetAvatarImgUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.badge.setOnClickListener(wrappedClickListener);
            this.mboundView4.setOnClickListener(wrappedClickListener);
        }
    }

    /**
     * Forwards clicks to the wrapped listener.
     */
    public static class ClickDebouncer implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        public ClickDebouncer wrap(android.view.View.OnClickListener onClickListener) {
            // Returns null for a null listener, so callers install no click handler instead of a
            // wrapper with nothing to call.
            this.delegate = onClickListener;
            return (onClickListener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // delegate is the listener from the latest wrap call, so a later wrap redirects clicks
            // on views that already hold this instance.
            delegate.onClick(view);
        }
    }
}
