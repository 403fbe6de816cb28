/*
 * Binds a floating gift message: an avatar shows the gift's preview URL and a floating view shows
 * the content text, over a background view. setContent and setGift store their value in fields of
 * the base binding, raise dirty bits 0x1 and 0x2, notify the property change and request a rebind.
 * invalidateAll raises 0x4. executeBindings takes and clears the bits under the lock, then updates
 * each view only when its own bit or 0x4 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GiftMessageBinding2 extends com.netease.bae.message.databinding.FloatingScreenBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the background view is mapped by id, into slot 3 of the four slots.
        sViewsWithIds.put(ViewIds3.background, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 is content, 0x2 is gift and 0x4 is full invalidation; the constructor replaces the
     * initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public GiftMessageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GiftMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenView) bindings[2]
            );
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.floatingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = this.mContent;
        com.netease.play.gift.meta.Gift item = this.mGift;
        java.lang.String itemPreviewUrl = null;
        // 0x5 means content changed or full invalidation, and 0x6 means gift changed or full
        // invalidation. For example, after setContent alone the flags are 0x1, so only the text is
        // rewritten and the avatar is left alone.
        long dirtyFlagsOrUtils = dirtyFlags & 0x5L;
        long dirtyFlagsOrAdapter = dirtyFlags & 0x6L;

        if (dirtyFlagsOrAdapter != 0) {

                // A null gift leaves the URL null, and that null is still passed to the avatar
                // adapter.
                if (item != null) {
                    // read gift.previewUrl()
                    itemPreviewUrl = item.previewUrl();
                }
        }
        if (dirtyFlagsOrAdapter != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, itemPreviewUrl);
        }
        if (dirtyFlagsOrUtils != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floatingView, content);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Routes the two known variable ids to their setters and returns false for any other
            // id, so the caller learns the variable is not part of this layout.
            if (BR.content == variableId) {
                setContent((java.lang.String) variable);
            }
            else if (BR.gift == variableId) {
                setGift((com.netease.play.gift.meta.Gift) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone refreshes both views, since both masks include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setGift(@Nullable com.netease.play.gift.meta.Gift Gift) {
        // The gift is stored before bit 0x2 is raised, so a pass that sees the bit reads the new
        // value.
        this.mGift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
}
