/*
 * Data binding for a LinearLayout root that holds a header FrameLayout, a CommonSwipeRefreshLayout
 * and a CommonRecyclerView, with no variables or expressions. The constructor maps the views into
 * an array and hands the three children to the LayoutCommonSwipeRecyclerBinding superclass. It
 * then marks the binding dirty, and executeBindings does nothing but clear that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.LayoutCommonSwipeRecyclerBinding;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

public class HeaderSwipeRecyclerBinding extends LayoutCommonSwipeRecyclerBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps each child view id to its slot in the array that mapBindings returns. Slot 0 holds
        // the root, so these indices run from 1 to 3.
        viewsWithIds.put(ViewIds.header, 1);
        viewsWithIds.put(ViewIds.swipe, 2);
        viewsWithIds.put(ViewIds.recyclerView, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public HeaderSwipeRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private HeaderSwipeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow viewsWithIds: 1 is the header, 2 the swipe layout and 3 the recycler view.
        // They are reordered here to match the superclass constructor, which takes the recycler
        // view before the swipe layout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (CommonRecyclerView) bindings[3], (CommonSwipeRefreshLayout) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object src) {
        return true;
    }

    /**
     * 执行绑定
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
