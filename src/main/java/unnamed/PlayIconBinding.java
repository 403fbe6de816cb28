/*
 * Data-binding class for a feed video item whose cover image loads from a string URL. setImageUrl
 * stores the URL, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the same lock and passes the current URL to the
 * cover image when either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.databinding.FeedVideoPluginBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout;

/**
* DataBinder class used to access `@{variable.field}` expressions
* in view tag
*/
public class PlayIconBinding extends FeedVideoPluginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The play icon carries no binding tag, so it is found by id and placed in slot 2.
        sViewsWithIds.put(FeedViewIds.playIcon, 2);
    }
    // views
    @NonNull
    private final CommonSimpleDraweeView coverImage;
    // ViewDataBinding internal members
    private long mDirtyFlags = -1L;

    public PlayIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root frame, 1 is the cover image and 2 is the id-mapped play icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The play icon and the root frame go to the superclass, while the cover image in slot 1
        // is kept as a field of this class below.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (RoundedFrameLayout) bindings[0]
            );
        this.coverImage = (CommonSimpleDraweeView) bindings[1];
        this.coverImage.setTag(null);
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for full invalidation; it is assigned rather than added, which
                // also drops a pending 0x1, but both bits lead to the same URL binding.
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
            // Only FeedBindingVariables.imageUrl is accepted; other ids return false, and a value
            // that is not a String fails at the cast.
            if (FeedBindingVariables.imageUrl == variableId) {
                setImageUrl((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Writes mImageUrl, the field that executeBindings reads, and marks bit 0x1; the image itself
     * updates on the next rebind.
     */
    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FeedBindingVariables.imageUrl);
        super.requestRebind();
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
        // dataBinding
        java.lang.String dataBindingImageUrl = mImageUrl;

        // Mask 0x3 covers both the URL bit and full invalidation. For example, after setImageUrl
        // the flags are 0x1, and 0x1 & 0x3 is non-zero, so the adapter runs with the new URL and
        // the fixed argument 570.
        if ((dirtyFlags & 0x3L) != 0) {
                com.netease.appcommon.ui.BindingAdapters.setSrcSize(this.coverImage, dataBindingImageUrl, 570);
        }
    }
}
