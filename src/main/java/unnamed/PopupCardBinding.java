/*
 * Fills a popup card layout that has no bindable variables, so its only work is styling.
 * invalidateAll, called from the constructor, sets bit 0x1, and executeBindings then gives
 * backgroundView a rounded solid fill from CommonColorResources.white_100 and closeButton an
 * RTL-aware close icon. No setter exists, so the styling is applied again only when invalidateAll
 * is called again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.databinding.LayoutPopupCardBinding;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class PopupCardBinding extends LayoutPopupCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // title, image, content and button are found by view ID at indices 3 to 6; indices 0 to 2
        // are the views whose tags the constructor resets.
        viewIds = new SparseIntArray();
        viewIds.put(CommonViewIds.title, 3);
        viewIds.put(CommonViewIds.image, 4);
        viewIds.put(CommonViewIds.content, 5);
        viewIds.put(CommonViewIds.button, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public PopupCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    private PopupCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (SimpleDraweeView) bindings[4]
                , (TextView) bindings[3]
                );
        this.backgroundView.setTag(null);
        this.closeButton.setTag(null);
        // The root ConstraintLayout at index 0 is held only in this class and is not passed to the
        // parent constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear the flags under the lock, so an invalidateAll that arrives during the
        // update triggers a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1 is the only flag and is set only by invalidateAll; the background shape gets
        // corner radius 12.
        if ((dirtyFlags & 0x1L) != 0) {
            View backgroundView = this.backgroundView;
            BindingUtils.setCommonBackground(backgroundView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(backgroundView, CommonColorResources.white_100)), ShapeDsl.cornerRadius(12.0F));
            ImageView closeButton = this.closeButton;
            BindingAdapters.setImageSelectorRtl(closeButton, AppCompatResources.getDrawable(closeButton.getContext(), CommonDrawableResources.icon_close_24), null);
        }
    }
}
