/*
 * Binds a layout made of a ConstraintLayout container and an avatar image view. It has no
 * variables, so its only binding work is painting the avatar's background. The constructor maps
 * both views, clears their tags and calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, if 0x1 was set, applies a
 * rounded solid-colour background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.AvatarBackgroundLayoutBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;

public class AvatarBackgroundBinding extends AvatarBackgroundLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIdMap = null;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    public AvatarBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 2 views; with null includes and a null id map there are
        // no included layouts and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a bit set while binding runs
        // survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            CommonSimpleDraweeView avatar = this.avatar;
            // The colour resource is resolved against the avatar's own context and drawn as a
            // solid fill with corner radius 22.
            BindingUtils.setCommonBackground(avatar, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(avatar, LiveColorIds.black_30)), 22.F);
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
        return true;
    }

    private AvatarBackgroundBinding(DataBindingComponent bindingComponent, View root,
              Object[] bindings) {
        // 0 observable fields; bindings[1] is the avatar and bindings[0] the container at the
        // root.
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.avatar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
