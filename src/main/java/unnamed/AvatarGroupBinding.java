/*
 * Binds a layout whose root is a ConstraintLayout holding nine child views (three image-loading
 * views, a LinearLayout, two ImageViews, two TextViews and a Space) and passes them to the
 * superclass as fields. The views are located once in the constructor through the id table built
 * in the static block. The binding declares no variables and observes nothing, so a binding pass
 * only clears the dirty state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class AvatarGroupBinding extends com.netease.bae.home.impl.databinding.GuideHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is taken by the root
        // layout, so the ids fill slots 1 to 9.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bg_container, 1);
        viewIdMap.put(R.id.space, 2);
        viewIdMap.put(R.id.avatar_group, 3);
        viewIdMap.put(R.id.avatar_1, 4);
        viewIdMap.put(R.id.avatar_2, 5);
        viewIdMap.put(R.id.avatar_3, 6);
        viewIdMap.put(R.id.content, 7);
        viewIdMap.put(R.id.open, 8);
        viewIdMap.put(R.id.close, 9);
    }

    public AvatarGroupBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the array that mapBindings fills: the root plus the nine mapped ids.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private AvatarGroupBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(
                bindingComponent, root, 0, (CommonSimpleDraweeView) bindings[4],
                (CommonSimpleDraweeView) bindings[5],
                (CommonSimpleDraweeView) bindings[6],
                (LinearLayout) bindings[3], (ImageView) bindings[1],
                (ImageView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[8], (Space) bindings[2]);
        // The -1 is overwritten by invalidateAll below, which leaves exactly one pending rebind
        // for the first pass.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the lookup is done, so the view's tag no longer carries
        // binding data.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // it to zero.
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
