/*
 * A data binding class for a live-room banner layout with eleven views and no bindable variables
 * or expressions. The constructor maps the views into slots and passes them to the
 * GiftBannerBinding base. The dirty-flag methods then only track whether the single initial pass
 * is still pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.GiftBannerBinding;
import com.netease.bae.message.impl.detail.holder.TextMarqueView;
import com.netease.cloudmusic.live.realman.widgets.CircleProgressView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class LiveRoomBinding extends GiftBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This maps each view id to its slot in the bindings array. Slot 0 has no entry because it
        // holds the root layout, which mapBindings fills from the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.livingContainer2, 1);
        sViewsWithIds.put(ViewIds3.livingBg, 2);
        sViewsWithIds.put(ViewIds3.longLight, 3);
        sViewsWithIds.put(ViewIds3.shortLight, 4);
        sViewsWithIds.put(ViewIds3.avatarWave, 5);
        sViewsWithIds.put(ViewIds3.circleProgress, 6);
        sViewsWithIds.put(ViewIds3.ic_living, 7);
        sViewsWithIds.put(ViewIds3.tv_living, 8);
        sViewsWithIds.put(ViewIds3.flashIV, 9);
    }

    public LiveRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are the root at index 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means no LiveData or observable is ever registered by this binding.
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[5]
            , (CircleProgressView) bindings[6]
            , (CommonSimpleDraweeView) bindings[9]
            , (CommonSimpleDraweeView) bindings[7]
            , (View) bindings[2]
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (CommonSimpleDraweeView) bindings[3]
            , (CommonSimpleDraweeView) bindings[4]
            , (TextMarqueView) bindings[8]
            );
        // The tag used to locate the view during mapping is cleared once the view is bound.
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * It starts with all bits set; invalidateAll narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Every variableId is reported as set, yet nothing is stored, because the layout
            // declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the pending flag that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
