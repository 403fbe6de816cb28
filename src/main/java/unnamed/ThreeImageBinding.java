/*
 * Binds a layout with several root views and three images, with no variables. The constructor
 * gathers the images from all roots, tags every root, and invalidateAll sets the single dirty bit.
 * On the next executeBindings the second image is dimmed to half opacity and the third to 0.15,
 * while the first keeps its own alpha. Nothing sets the bit again except another invalidateAll.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThreeImageBinding extends com.netease.appcommon.databinding.ThreeImageLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ThreeImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans every root, and the 3-slot result holds the first, second and third
        // image in slots 0 to 2; the superclass receives roots[0] as its root view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ThreeImageBinding(DataBindingComponent bindingComponent, View[] roots, Object[] data) {
        super(bindingComponent, roots[0], 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) data[0]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) data[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) data[2]
            );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(roots);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        if ((dirtyFlags & 0x1L) != 0) {

                // View.setAlpha exists only from API level 11, so the alpha calls are guarded by
                // the build SDK level.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.secondImage.setAlpha(0.5f);
                    this.thirdImage.setAlpha(0.15f);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end
    */
}
