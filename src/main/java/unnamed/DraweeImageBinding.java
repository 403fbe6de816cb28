/*
 * Binding for a layout whose only view, the root, is the sticker image handed to the base class as
 * stickerImage. It declares no variables: executeBindings just clears the dirty bits, and
 * setVariable reports true for any id without storing anything. The dirty field starts at -1 and
 * the constructor's invalidateAll sets it to 0x1, so hasPendingBindings stays true until the first
 * executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.databinding.StickerBinding;

public class DraweeImageBinding extends StickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public DraweeImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DraweeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root found by mapBindings with a count of 1, cast to
        // SimpleDraweeView; a root of any other type fails this cast.
        super(bindingComponent, root, 0
                , (SimpleDraweeView) bindings[0]);
        this.stickerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
