/*
 * Data-binding class for a background layout that maps a FrameLayout container, a mask view and a
 * video texture view, and binds no variables. Its dirty flags only report whether a bind is
 * pending. invalidateAll sets one bit, and executeBindings clears it without changing any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.TextureOverlayBinding;

public class LiveLayoutDynamicBackgroundBinding extends TextureOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 0x1: invalidateAll
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The texture goes to slot 1 and the mask to slot 2; slot 0 is read as the container root.
        sViewsWithIds.put(LiveViewIds.videoTexture, 1);
        sViewsWithIds.put(LiveViewIds.mask, 2);
    }

    public LiveLayoutDynamicBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size, one slot per mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveLayoutDynamicBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes container, mask and texture in that order, which is why slots 0, 2
        // and 1 are passed in that sequence.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (com.netease.play.video.SimpleTextureView) bindings[1]
                );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; hasPendingBindings then reports false until
            // the next invalidateAll.
            mDirtyFlags = 0;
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
