/*
 * Data binding for an avatar layout with a call icon that keeps the avatarUrl variable in sync
 * with an avatar image. The icon view is found by id, while the avatar and root layout are found
 * by binding tags. setAvatarUrl stores the URL, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the instance
 * lock, then passes the URL to BindingAdapters.setAvatarUrl whenever either bit was set.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AvatarWithIconBinding extends com.netease.bae.message.databinding.AvatarCallLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // callIv has no binding tag, so it is registered by id into slot 2 for mapBindings to
        // locate.
        sViewsWithIds.put(MessageIds.callIv, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AvatarWithIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout at 0, tagged avatar image at 1, call icon at 2 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AvatarWithIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the avatar image and the call icon; the root layout is kept
        // locally in rootLayout.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Only the tagged views have their tag reset; the call icon was found by id and is left as
        // is.
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit, but 0x2 still satisfies the 0x3 check, so the
                // whole layout is rebound.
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
        // Only BR.avatarUrl is handled; any other id returns false without changing state.
        if (BR.avatarUrl == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AvatarUrl = this.avatarUrl;
        // Mask 0x3 covers both a new URL (0x1) and invalidateAll (0x2); a null URL is still
        // forwarded to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatarImage, AvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
