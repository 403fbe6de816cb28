/*
 * Binds an empty-state layout that has no bindable variables. The constructor collects the three
 * tagged views, then invalidateAll sets the single dirty bit and schedules a rebind. When
 * executeBindings runs with that bit set, it loads an image URL into emptyImage and gives
 * contentView a rounded solid background from a color resource. Nothing sets the bit again except
 * another invalidateAll.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.utils.BindingUtils;

public class HeaderBinding extends com.netease.bae.home.impl.databinding.ListEmptyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.view.View contentView;

    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root into a 3-slot array; the fixed slots used below (0
        // container, 1 contentView, 2 image) depend on that count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            );
        // Clearing the tags removes the markers used to locate these views.
        this.emptyImage.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentView = (android.view.View) bindings[1];
        this.contentView.setTag(null);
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
            // Snapshot and clear the flags under the lock, so a bit set while bindings run
            // triggers a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String urlV1p1 = null;

        if ((dirtyFlags & 0x1) != 0) {

                    urlV1p1 = DisplayNames.getEmptyImageUrl();
        }
        if ((dirtyFlags & 0x1) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAnimSrcDelay(this.emptyImage, urlV1p1);

            BindingUtils.setCommonBackground(this.contentView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.contentView, HomeColors.b_10)), 20f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end
    */
}
