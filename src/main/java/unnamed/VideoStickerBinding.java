/*
 * Binds a VideoStickerConfigMeta to a sticker item made of a ConstraintLayout root and a preview
 * image. When the config bit or the full-invalidation bit is dirty, executeBindings reads select
 * and preview. It gives the root a background with a 1.5f stroke, colored theme_100 when selected
 * and transparent otherwise, and passes the preview string with size 132 to the image.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoStickerBinding extends com.netease.bae.message.databinding.VideoStickerCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.netease.cloudmusic.ui.CommonSimpleDraweeView previewImage;

    public VideoStickerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root in slot 0 and preview image in slot 1. Both are kept as fields here, so
        // the superclass receives no views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoStickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage = (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1];
        this.previewImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; either it or 0x1 triggers a rebind of both
                // views.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.config is accepted; any other id returns false.
        if (BR.config == variableId) {
            setConfig((com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta Config) {
        this.config = Config;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses when it reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta Config = this.config;
        boolean configSelect = false;
        java.lang.String configPreview = null;
        StrokeSpec strokeSpecTransparentIntLP1Config = null;

        if ((dirtyFlags & 0x3L) != 0) {
			// With a null config, select stays false and preview stays null, so the stroke is
			// transparent and the image receives null.
			if (Config != null) {
				// read config.select
				configSelect = Config.getSelect();
				// read config.preview
				configPreview = Config.getPreview();
			}
			// Sets bit 0x8 when selected and 0x4 otherwise, matching the flag mapping. The check
			// below tests only 0x3, so the bound values follow configSelect directly.
			if((dirtyFlags & 0x3L) != 0) {
				if(configSelect) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			// The color is resolved through the root view's resources. For example, a selected
			// item gets a theme_100 stroke of width 1.5f.
			strokeSpecTransparentIntLP1Config = ShapeDsl.stroke(
            androidx.databinding.ViewDataBinding.getColorFromResource(this.rootLayout, configSelect ? ColorIds.theme_100 : ColorIds.transparent)
            , 1.5f);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The background and the image are set together, whenever either dirty bit was set.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.rootLayout, strokeSpecTransparentIntLP1Config, 50f);
            com.netease.appcommon.ui.BindingAdapters.setSrcSize(this.previewImage, configPreview, 132);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): null
        flag 2 (0x4L): !config.select
        flag 3 (0x8L): config.select
    flag mapping end*/
}
