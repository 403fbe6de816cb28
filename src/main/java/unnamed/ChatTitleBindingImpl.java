/*
 * Data binding for a layout whose root is a ConstraintLayout with three id-mapped children: a text
 * view, a plain View and a frame container. It has no variables or observed fields, so one dirty
 * bit set by invalidateAll drives one pass of executeBindings, and that pass gives the root its
 * background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.SessionInPartyBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class ChatTitleBindingImpl extends SessionInPartyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds5.title, 1);
        sViewsWithIds.put(ViewIds5.line, 2);
        sViewsWithIds.put(ViewIds5.chatFragment, 3);
    }

    /**
     * All bits are set until invalidateAll narrows the value to bit 0x1; executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootView;

    public ChatTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingViewData) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindingViewData[3]
                , (View) bindingViewData[2]
                , (AppCompatTextView) bindingViewData[1]
        );
        this.mRootView = (ConstraintLayout) bindingViewData[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on the first pass or after invalidateAll, since no other code sets bit
            // 0x1; the background uses the white color resource with corner radii 16, 16, 0, 0.
            BindingUtils.setCommonBackground(this.mRootView, ShapeDsl.solidColor(getColorFromResource(mRootView, ColorResources4.white)), ShapeDsl.cornerRadii(16f, 16f, 0f, 0f));
        }
    }
}
