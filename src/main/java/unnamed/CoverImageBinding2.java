/*
 * Binds a two-view cover layout, a frame container and a cover image, and takes the image's
 * animated source from DisplayNames.getCoverUrl() whenever dirty bit 0x1 is set. The constructor
 * maps the root into two slots and passes them to the base binding. It then sets the dirty bit and
 * requests a rebind. executeBindings later takes the flags and clears them under the instance
 * lock. No variables or observable fields are bound, so only invalidateAll makes the image
 * refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CoverImageBinding2 extends com.netease.appcommon.databinding.CoverImageBaseBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Pending-change bits start as all ones, and the constructor's invalidateAll narrows them to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public CoverImageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CoverImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            );
        this.container.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a bit raised during the rebind
        // is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coverUrl = null;
        long dirtyFlagsOrUtils = dirtyFlags & 0x1L;

        if (dirtyFlagsOrUtils != 0) {

                // The URL is fetched again on every pass that sees bit 0x1, not cached by the
                // binding.
                coverUrl = DisplayNames.getCoverUrl();
        }
        if (dirtyFlagsOrUtils != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.coverImage, coverUrl);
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
        // Reports every variable id as set without storing anything; executeBindings reads no
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
