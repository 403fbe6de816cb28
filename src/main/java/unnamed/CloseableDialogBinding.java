/*
 * Data binding for a layout with no bound variables that styles a divider background and sets a
 * close icon. The constructor maps six views, passes five of them to the superclass and calls
 * invalidateAll. executeBindings then applies the two styles once for each invalidation.
 * dirtyFlags is the only state, and it is read and cleared under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.utils.BindingUtils;

public class CloseableDialogBinding extends com.netease.appcommon.databinding.DialogMultiBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.title, 3);
        viewsWithIds.put(ViewIds.content, 4);
        viewsWithIds.put(ViewIds.buttonContainer, 5);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * executeBindings tests.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    public CloseableDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a request that arrives during the
        // bind sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            {
                final View divider = this.divider;
                BindingUtils.setCommonBackground(divider, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(divider, ColorResources5.white_100)), ShapeDsl.cornerRadius(12.0f));
            }
            {
                final ImageView icon = this.icon;
                com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(icon, AppCompatResources.getDrawable(icon.getContext(), DrawableIds.icon_close_24), null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and stores nothing.
        return true;

    }

    private CloseableDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.LinearLayout) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        // The captured views have their tags cleared, and setRootTag links the root to this
        // binding before the first rebind is requested.
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
