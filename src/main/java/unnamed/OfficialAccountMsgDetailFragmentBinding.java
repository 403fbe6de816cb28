/*
 * Data binding for the official account detail layout. It maps eight views by tag, holds a click
 * listener and a badge count, and puts the listener on the avatar and the title. Setters and
 * invalidateAll mark dirty bits under the object lock and request a rebind; executeBindings later
 * clears the bits and applies the listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

public class OfficialAccountMsgDetailFragmentBinding extends com.netease.bae.message.databinding.OfficialAccountDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1;

    public OfficialAccountMsgDetailFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both include tables are null, so mapBindings fills all eight slots, with the root in
        // slot 0, from view tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INCLUDES));
    }

    private OfficialAccountMsgDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CommonRecyclerView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Once the slots are filled the binding tags have served their use, so each mapped view's
        // tag is reset to null.
        this.avatar.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineEnd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        // The badge count is stored and marks the same 0x1 bit as the click listener, while
        // executeBindings reads only the listener.
        this.mBadgeCount = badgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any pending bits are replaced by the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.badgeCount == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            // Unknown ids return false so the caller can tell that the variable is not part of
            // this layout.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the zero local field count passed to the
        // base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared before the views are touched, so a setter called meanwhile
            // schedules a fresh pass. The listener is applied on every pass whatever bits were
            // set.
            mDirtyFlags = 0;
        }
        this.avatar.setOnClickListener(mClickListener);
        this.titleText.setOnClickListener(mClickListener);
    }
}
