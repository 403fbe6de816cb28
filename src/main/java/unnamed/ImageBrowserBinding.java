/*
 * Data-binding class for an image item layout: a root FrameLayout holding a scaled Drawee view and
 * a DonutProgress. The constructor has ViewDataBinding.mapBindings collect the views into a
 * three-slot array and passes slots 1 and 2 to the parent binding. The layout has no variables or
 * observed fields, so the dirty flags only track whether a rebind is pending, and executeBindings
 * just clears them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.commonui.databinding.ItemImageBinding;
import com.netease.cloudmusic.image.attacher.NeteaseMusicScaledDraweeView;
import com.netease.cloudmusic.image.browser.ui.DonutProgress;

public class ImageBrowserBinding extends ItemImageBinding
{
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout frameLayout;

    static {
        includedLayouts = null;
        (viewIdMap = new SparseIntArray()).put(ToolbarIds.image, 1);
        ImageBrowserBinding.viewIdMap.put(ToolbarIds.progress, 2);
    }

    public ImageBrowserBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, ImageBrowserBinding.includedLayouts, ImageBrowserBinding.viewIdMap));
    }

    private ImageBrowserBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The casts rely on the slot numbers set in the static block; changing one without the
        // other gives a ClassCastException or a null view.
        super(dataBindingComponent, view, 0, (NeteaseMusicScaledDraweeView)array[1], (DonutProgress)array[2]);
        this.dirtyFlags = -1L;
        (this.frameLayout = (FrameLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets the flags to 1 and requests a rebind, so the first frame runs executeBindings once.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field: nothing in this layout is observed, so no change makes
        // the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id while storing nothing, so callers see every variable as
        // accepted.
        return true;
    }
}
