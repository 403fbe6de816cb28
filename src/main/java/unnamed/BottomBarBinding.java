/*
 * Binds a layout that has no variables, so the only work is styling three views once per full
 * invalidation. invalidateAll sets the single dirty bit and requests a rebind, and executeBindings
 * takes and clears that bit under the lock before applying backgrounds and mirroring. The
 * constructor maps seven view slots, clears the tags on the tagged ones and triggers that first
 * pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.LayoutRoomGuideBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class BottomBarBinding extends LayoutRoomGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Views located by id fill slots 4 to 6; the root and slots 1 to 3 come from layout tags.
        sViewsWithIds.put(LiveDemoIds.contentIv, 4);
        sViewsWithIds.put(LiveDemoIds.contentTv, 5);
        sViewsWithIds.put(LiveDemoIds.bottomArrow, 6);
    }

    public BottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.container.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.edgeView.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first rebind sees all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for full invalidation.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables, any id is accepted: nothing is stored and true is always returned.
     */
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
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a second executeBindings with no new
            // invalidateAll applies nothing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConstraintLayout androidxConstraintLayoutConstraintLayout1 = null;
        if ((dirtyFlags & 0x1L) != 0) {

                androidxConstraintLayoutConstraintLayout1 = this.container;
            // The container and confirmButton get solid backgrounds built from color resources,
            // and edgeView is passed true through ViewUtils.setAutoMirrored.
            BindingUtils.setCommonBackground(androidxConstraintLayoutConstraintLayout1, ShapeDsl.solidColor(getColorFromResource(androidxConstraintLayoutConstraintLayout1, ColorResources4.k1)), 5.0F);
            BindingUtils.setCommonBackground(this.confirmButton, ShapeDsl.solidColor(getColorFromResource(this.confirmButton, ColorResources4.white)), 14.0F);
            ViewUtils.setAutoMirrored(this.edgeView, true);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
