/*
 * Data-binding implementation whose only view, the root itself, is a drawee that shows an image
 * URL. mDirtyFlags uses 0x1 for a changed pictureUrl and 0x2 for a full refresh. setPictureUrl
 * stores the URL, raises 0x1 and requests a rebind. executeBindings clears the flags under the
 * lock and loads the URL whenever either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class PictureBindingImpl extends com.netease.cloudmusic.live.demo.databinding.LayoutMiniGamePendantItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CommonSimpleDraweeView pictureView;

    private long mDirtyFlags = -1L;

    public PictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped, because the root view is the single bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root drawee is held here rather than passed to the base constructor, which takes no
        // views.
        this.pictureView = (CommonSimpleDraweeView) bindings[0];
        this.pictureView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask checked in executeBindings, so the first pass
                // loads the image.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable IDs return false, so callers learn they were ignored.
        if (BR.pictureUrl == variableId) {
            setPictureUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPictureUrl(@Nullable String PictureUrl) {
        this.pictureUrl = PictureUrl;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reload the image from the new URL.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pictureUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps a concurrent setter's
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pictureUrl = this.pictureUrl;
        // A null URL is passed through unchanged, leaving the adapter to decide what the view
        // shows.
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.pictureView, pictureUrl);
        }
    }
}
