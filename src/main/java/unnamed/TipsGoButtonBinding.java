/*
 * Data binding with no variables for a ConstraintLayout that holds a TextMarqueView and a
 * BaeNormalBtn. The static block registers their ids at slots 1 and 2. The constructor hands both
 * views to LayoutGiftDescBinding and keeps the root from slot 0. Binding passes only reset the
 * dirty flag that invalidateAll sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.heatup.gift.impl.databinding.LayoutGiftDescBinding;

import customview.TextMarqueView;

public class TipsGoButtonBinding extends LayoutGiftDescBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public TipsGoButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private TipsGoButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BaeNormalBtn) bindings[2]
                , (TextMarqueView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id without storing anything, because this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending; executeBindings resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(GiftViewIds.tvTips, 1);
        viewsWithIds.put(GiftViewIds.btnGo, 2);
    }

}
