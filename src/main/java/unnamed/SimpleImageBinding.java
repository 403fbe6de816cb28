/*
 * Binds an empty-state view: a frame that holds one image, whose animated source is a URL from
 * DisplayNames. The binding declares no variables, so its only dirty bit is the full-rebind bit
 * from invalidateAll. executeBindings then passes that URL to setAnimSrc.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.CommonEmptyBinding;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class SimpleImageBinding extends CommonEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * After construction, only bit 0x1 (full rebind) is ever set.
     */
    private long mDirtyFlags = -1L;

    public SimpleImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the frame root and 1 is the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SimpleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (CommonSimpleDraweeView) bindings[1]
            );
        this.emptyFrame.setTag(null);
        this.emptyImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Reports success for every id and stores nothing, so no variable changes what this
            // binding shows.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String animSrc = null;
        // The source is read only on a full rebind. A later change in DisplayNames shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                animSrc = DisplayNames.getEmptyImageUrl();
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // setAnimSrc receives whatever getEmptyImageUrl returned, including null.
                BindingAdapters.setAnimSrc(this.emptyImage, animSrc);
        }
    }
}
