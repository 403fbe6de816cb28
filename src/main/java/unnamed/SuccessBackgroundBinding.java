/*
 * Binds a layout that has no variables: its only work is giving the inner ConstraintLayout a
 * rounded solid background. pendingFlags uses bit 1 for a full rebind. executeBindings copies and
 * clears it under the lock, and hasPendingBindings reports whether it is still set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.BindPhoneSuccessBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class SuccessBackgroundBinding extends BindPhoneSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        sViewsWithIds = new SparseIntArray();
        // Puts the image view into slot 2 of the mapBindings array; slots 0 and 1 are the root and
        // background layouts the constructor untags.
        sViewsWithIds.put(ViewIds4.bindSuccessBg, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout backgroundLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1.
     */
    private long pendingFlags = -1L;

    public SuccessBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, matching indices 0 to 2 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        // Only invalidateAll sets bit 1, since no setter exists, so the background is built only
        // on a full rebind.
        if ((dirtyFlags & 1) != 0) {
            ConstraintLayout layout = backgroundLayout;
            // The color is resolved against the layout's own resources. The corner radius is 12 dp.
            BindingUtils.setCommonBackground(layout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(layout, ResourceIds3.white_100)).withCorner(ShapeDsl.cornerRadius(12.0F)), null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private SuccessBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // After the tags are cleared, setRootTag tags the root with this binding and invalidateAll
        // queues the first bind.
        this.rootLayout.setTag(null);
        this.backgroundLayout = (ConstraintLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
