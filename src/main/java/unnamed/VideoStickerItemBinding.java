/*
 * Data binding for one sticker cell built from the bound VideoStickerResourceItem. It draws a 1.5
 * stroke on the root's background, in the theme color when the item is selected and transparent
 * otherwise, and loads the item's preview image into the cover at size 132. setStickerResourceItem
 * and invalidateAll set bits in pendingFlags and request a rebind. executeBindings takes the flags
 * under the lock and rewrites both views when either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.VideoStickerResourceBinding;
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerResourceItem;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;

public class VideoStickerItemBinding extends VideoStickerResourceBinding {

    /**
     * Bit 0x1 means a new item was set and 0x2 a full invalidation; -1 marks everything dirty
     * before the first pass.
     */
    private long pendingFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CommonSimpleDraweeView coverImage;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id map, both views are found by their binding tags: slot 0 is the root layout and
     * slot 1 the cover image.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @Override
    public void setStickerResourceItem(@Nullable VideoStickerResourceItem item) {
        this.mStickerResourceItem = item;
        synchronized (this) {
            pendingFlags = pendingFlags | 0x1;
        }
        notifyPropertyChanged(BR.stickerResourceItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        VideoStickerResourceItem item = this.mStickerResourceItem;

        String imagePreview = null;
        int itemSelect0 = 0;
        boolean itemSelect = false;
        StrokeSpec androidColorsTransparent1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves select false and preview null, so the stroke becomes transparent
            // and the cover receives a null image source.
            if (item != null) {
                itemSelect = item.getSelect();
                imagePreview = item.getPreview();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemSelect) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: a selected item yields ColorRes.theme_100, resolved by getColorFromResource
            // against the root view's context, with a 1.5 stroke. An unselected item uses
            // ColorRes.transparent with the same width.
            itemSelect0 = (itemSelect) ? ColorRes.theme_100 : ColorRes.transparent;
            androidColorsTransparent1 = ShapeDsl.stroke(getColorFromResource(rootLayout, itemSelect0), 1.5f);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The stroke spec and 70.0f go to the root's background, and the preview string with
            // 132 goes to the cover image.
            BindingUtils.setCommonBackground(this.rootLayout, androidColorsTransparent1, 70.0f);
            BindingAdapters.setSrcSize(this.coverImage, imagePreview, 132);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.stickerResourceItem == variableId) {
            setStickerResourceItem((VideoStickerResourceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public VideoStickerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private VideoStickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are declared, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (CommonSimpleDraweeView) bindings[1];
        this.coverImage.setTag(null);
        setRootTag(root);

        // Clearing the tags and calling invalidateAll here schedules the first binding pass with
        // flag 0x2.
        invalidateAll();
    }

}
