/*
 * Binds an image view and a recycler view that come from the first of several root views, and
 * gives the image a shaped background in its resource colour. invalidateAll sets the single dirty
 * bit 0x1 and requests a rebind. executeBindings then reads and clears that bit and applies the
 * background. No binding variables are read, so only invalidation triggers the work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.message.databinding.ImageRecyclerBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class AvatarBackgroundBinding2 extends ImageRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public AvatarBackgroundBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings fills two slots, with no includes and no id table: slot 0 is cast to the icon
     * and slot 1 to the list. Their tags are cleared before setRootTag, and invalidateAll queues
     * the first binding pass.
     */
    private AvatarBackgroundBinding2(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (ImageView) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.icon.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a bit set by invalidateAll during
        // this pass is kept for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the background is rebuilt on the first pass and
        // after each later invalidateAll, never otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingUtils.setCommonBackground(this.icon, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.icon, CommonColors.b_40)), 24.0F);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
