/*
 * Binds a cover layout whose single view, a drawee image, always receives the same fixed image
 * address. There are no variables, so the only dirty bit is 0x1, which invalidateAll sets from the
 * constructor. executeBindings then loads the image once for each invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.LiveCoverLayoutBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;

public class LiveCoverBinding extends LiveCoverLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 1.
     */
    private long mDirtyFlags = -1L;

    public LiveCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so an invalidateAll that arrives during
        // binding sets the bit again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll the flags are 1, so the image is set; a second
        // executeBindings sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters.setDraweeSrc(coverImage,
                    "https://cdn.example/images/live_cover.png"
            );
        }
    }

    @Override
    public void invalidateAll() {
        {
            synchronized (this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Slot 0 is both the root and the cover image, which is why mapBindings is asked for only one
     * slot.
     */
    private LiveCoverBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[0]
        );
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
