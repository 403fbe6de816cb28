/*
 * Binds one item of a video filter list: a preview image, a title, and an anchor view whose stroke
 * shows selection, all from a VideoFilterResourceMeta. setResourceMeta, reached directly or
 * through setVariable, stores the meta, sets bit 0x1 and requests a rebind; invalidateAll sets
 * 0x2. When either bit is pending, executeBindings rereads the meta's select flag and resource and
 * reapplies all three views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.VideoFilterResourceItemBinding;
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterConfigItem;
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterResourceMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;

public class VideoFilterItemBinding extends VideoFilterResourceItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewIdMap = null;

    /**
     * 0x1 means the meta changed and 0x2 means a full invalidation; 0x4 and 0x8 are set only on
     * the local copy.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root, preview and title are held here, since the base class receives only anchorView.
     */
    @NonNull
    private final ConstraintLayout mConstraintLayout;
    @NonNull
    private final CommonSimpleDraweeView mPreview;
    @NonNull
    private final TextView mTitle;

    public VideoFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for 4 views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewIdMap));
    }

    @Override
    public void setResourceMeta(@Nullable VideoFilterResourceMeta Resource) {
        this.resourceMeta = Resource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resourceMeta);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the meta is null: not selected, null title and preview, and a
        // transparent stroke.
        boolean ResourceSelect = false;
        java.lang.String ResourcePreview = null;
        VideoFilterResourceMeta ResourceMeta = this.resourceMeta;
        java.lang.String ResourceTitle = null;
        int anchorViewColorId = 0;
        int anchorViewResourceColor = 0;
        VideoFilterConfigItem Resource = null;
        StrokeSpec anchorViewSelectTheme100TransparentStroke15F = null;
        // 0x3 covers both inputs, so this block and the apply block below run together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ResourceMeta != null) {
                // read ResourceMeta.resource
                Resource = ResourceMeta.getResource();
                // read ResourceMeta.select
                ResourceSelect = ResourceMeta.getSelect();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ResourceSelect) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // A selected item gets the theme_100 colour, and an unselected one a transparent
            // stroke of the same width.
            if (ResourceSelect) {
                // read ResourceMeta.select ? @color/theme_100 : @color/transparent
                anchorViewColorId = MessageColorIds.theme_100;
            } else {
                // read ResourceMeta.select ? @color/theme_100 : @color/transparent
                anchorViewColorId = MessageColorIds.transparent;
            }
            // A null resource leaves the title and preview null, which the binding adapters
            // receive as is.
            if (Resource != null) {
                // read ResourceMeta.resource.title
                ResourceTitle = Resource.getTitle();
                // read ResourceMeta.resource.preview
                ResourcePreview = Resource.getPreview();
            }

            // The colour id is resolved against the anchor view's context, then turned into a
            // stroke 1.5 wide.
            anchorViewResourceColor = ViewDataBinding.getColorFromResource(anchorView, anchorViewColorId);
            anchorViewSelectTheme100TransparentStroke15F = ShapeDsl.stroke(anchorViewResourceColor, 1.5F);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The stroke is drawn with corner radius 4; the preview is loaded at size 162 and the
            // title text is set.
            BindingUtils.setCommonBackground(anchorView, anchorViewSelectTheme100TransparentStroke15F, 4.F);
            BindingAdapters.setSrcSize(mPreview, ResourcePreview, 162);
            TextViewBindingAdapter.setText(mTitle, ResourceTitle);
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
            // 0x2 passes the 0x3 mask, so a full invalidation rebinds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only resourceMeta is accepted; any other id returns false.
        if (BR.resourceMeta == variableId) {
            setResourceMeta((VideoFilterResourceMeta) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private VideoFilterItemBinding(DataBindingComponent bindingComponent, View root,
              Object[] bindings) {
        // The 0 means no observable fields; the base receives only anchorView from index 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            );
        this.anchorView.setTag(null);
        // The root sits at index 0, the preview at 1 and the title at 3.
        this.mConstraintLayout = (ConstraintLayout) bindings[0];
        this.mConstraintLayout.setTag(null);
        this.mPreview = (CommonSimpleDraweeView) bindings[1];
        this.mPreview.setTag(null);
        this.mTitle = (TextView) bindings[3];
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
