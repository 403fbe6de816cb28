/*
 * Binds a layout whose root FrameLayout and an image view with the image id are passed in, and
 * holds a MediaInfo variable that setVariable routes to setMediaInfo. A binding pass only resets
 * the dirty flags; executeBindings never reads the stored MediaInfo.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.MediaImageBinding;
import com.netease.appcommon.picker.meta.MediaInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class ImageBinding extends MediaImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the image view at index 1 of the array that mapBindings returns, and index 0 is the
        // root FrameLayout, hence the count of 2 below.
        sViewsWithIds.put(ViewIds.image, 1);
    }

    @NonNull
    private final FrameLayout imageContainer;
    private long mDirtyFlags = -1;

    public ImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((CommonSimpleDraweeView) (bindings[1])));
        imageContainer = ((FrameLayout) bindings[0]);
        // Clears the root's tag; setRootTag then ties this binding to root before invalidateAll
        // schedules the first pass.
        imageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMediaInfo(@Nullable MediaInfo mediaInfo) {
        // Stores the value on the field inherited from MediaImageBinding and leaves mDirtyFlags
        // unchanged, so no rebind is requested.
        this.mMediaInfo = mediaInfo;
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x02L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.mediaInfo, which tells callers the variable
        // wasn't taken.
        if (BR.mediaInfo == variableId) {
            setMediaInfo((MediaInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
